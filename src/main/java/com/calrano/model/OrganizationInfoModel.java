/*
 * Holds one organization's settings as Gson reads them from JSON: identity and status fields,
 * booking values, a nested vehicle type, URL parts and a set of boolean switches. Most getters and
 * setters copy one field each. The exceptions are the URL getters, which join the scheme field and
 * the stored site value, and getID, which returns null. Boxed Integer fields stay null when their
 * key is absent, while primitive boolean and int fields fall back to false and 0.
 */
package com.calrano.model;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class OrganizationInfoModel implements Model {

    /**
     * JSON keys are matched case-sensitively, so each SerializedName must match the server's key
     * exactly. Most keys here begin with a capital letter, while organizationContacts and
     * organizationAddress use lower-case keys.
     */
    @SerializedName("AuthenticationMode")
    private Integer AuthenticationMode;
    /**
     * Boxed, so null signals a missing OrganizationId key; unboxing it into an int without a check
     * would throw NullPointerException.
     */
    @SerializedName("OrganizationId")
    private Integer organizationId;
    @SerializedName("OrganizationCode")
    private String organizationCode;
    @SerializedName("OrganizationName")
    private String organizationName;
    @SerializedName("OrganizationType")
    private String organizationType;
    @SerializedName("Status")
    private String status;
    @SerializedName("Theme")
    private String theme;
    @SerializedName("StatusID")
    private Integer statusID;
    @SerializedName("SNo")
    private Integer sNo;
    /**
     * Elements are typed as Object, so Gson builds maps, lists, strings, Doubles or booleans from
     * whatever JSON it finds there. The null initializer means a missing key leaves the list null
     * rather than empty.
     */
    @SerializedName("organizationContacts")
    private List<Object> organizationContacts = null;
    @SerializedName("organizationAddress")
    private List<Object> organizationAddress = null;
    @SerializedName("CreatedBy")
    private Integer createdBy;
    /**
     * Typed as Object, so its runtime type depends on the JSON value: for example, a String for
     * quoted text or a Double for a number.
     */
    @SerializedName("CreatedOn")
    private Object createdOn;
    @SerializedName("OrganizationTypeId")
    private Integer organizationTypeId;
    @SerializedName("ParentId")
    private Integer parentId;
    @SerializedName("ActionID")
    private Integer actionID;
    /**
     * A nested object that Gson fills from the VehicleType JSON object using VehicleTypeModel's
     * own field mappings; it stays null when the key is absent.
     */
    @SerializedName("VehicleType")
    private VehicleTypeModel vehicleType;
    @SerializedName("WebSiteUrl")
    private String webSiteUrl;
    /**
     * BookingScreen and BookingTime are boxed Integers, so each may be null when the response
     * leaves the key out.
     */
    @SerializedName("BookingScreen")
    private Integer BookingScreen;
    @SerializedName("BookingTime")
    private Integer BookingTime;
    @SerializedName("OrganizationSecretKey")
    private String OrganizationSecretKey;
    @SerializedName("OrganizationSupportContact")
    private String OrganizationSupportContact;
    /**
     * Each boolean switch from here down defaults to false when its key is missing from the JSON,
     * because Gson leaves primitive fields at their default.
     */
    @SerializedName("OpenInfoOnSingleClick")
    private boolean OpenInfoOnSingleClick;
    @SerializedName("IsShowUserInfoText")
    private boolean IsShowUserInfoText;
    @SerializedName("SaveUserInfoText")
    private String SaveUserInfoText;
    @SerializedName("ScanQROnMap")
    private boolean ScanQROnMap;
    @SerializedName("HideCalculator")
    private boolean HideCalculator;
    @SerializedName("RemoveRatingFilter")
    private boolean RemoveRatingFilter;
    /**
     * These four switches have no meaning defined in this class beyond their JSON keys; each is
     * false unless the response sends true.
     */
    @SerializedName("CSK65")
    private boolean CSK65;
    @SerializedName("CSK17")
    private boolean CSK17;
    @SerializedName("CSK10")
    private boolean CSK10;
    @SerializedName("CSK66")
    private boolean CSK66;
    /**
     * A primitive int, so a missing MapApi key reads as 0 rather than null.
     */
    @SerializedName("MapApi")
    private int mapApi;
    @SerializedName("EnableExtendBooking")
    private boolean EnableExtendBooking;
    @SerializedName("IsClusterView")
    private boolean IsClusterView;
    @Expose
    @SerializedName("DomainSechema")
    private String domainSechema;

    public Integer getActionID() {
        return actionID;
    }

    public Integer getAuthenticationMode() {
        return AuthenticationMode;
    }

    public Integer getBookingScreen() {
        return BookingScreen;
    }

    public Integer getBookingTime() {
        return BookingTime;
    }

    public Integer getCreatedBy() {
        return createdBy;
    }

    public Object getCreatedOn() {
        return createdOn;
    }

    public String getDomainName() {
        return webSiteUrl;
    }

    public String getDomainSechema() {
        return domainSechema + "://";
    }

    /**
     * Returns null rather than organizationId, so code that uses Model.getID gets no id from this
     * class.
     */
    @Override
    public Integer getID() {
        return null;
    }

    public int getMapApi() {
        return mapApi;
    }

    /**
     * Returns the list object itself, so any change the caller makes is seen by this model.
     */
    public List<Object> getOrganizationAddress() {
        return organizationAddress;
    }

    public String getOrganizationCode() {
        return organizationCode;
    }

    public List<Object> getOrganizationContacts() {
        return organizationContacts;
    }

    public Integer getOrganizationId() {
        return organizationId;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public String getOrganizationSecretKey() {
        return OrganizationSecretKey;
    }

    public String getOrganizationSupportContact() {
        return OrganizationSupportContact;
    }

    public String getOrganizationType() {
        return organizationType;
    }

    public Integer getOrganizationTypeId() {
        return organizationTypeId;
    }

    public Integer getParentId() {
        return parentId;
    }

    public String getSaveUserInfoText() {
        return SaveUserInfoText;
    }

    public String getStatus() {
        return status;
    }

    public Integer getStatusID() {
        return statusID;
    }

    public String getTheme() {
        return theme;
    }

    public VehicleTypeModel getVehicleType() {
        return vehicleType;
    }

    public String getWebSiteUrl() {
        return getDomainSechema()+webSiteUrl;
    }

    public Integer getsNo() {
        return sNo;
    }

    public boolean isCSK10() {
        return CSK10;
    }

    public boolean isCSK17() {
        return CSK17;
    }

    public boolean isCSK65() {
        return CSK65;
    }

    public boolean isCSK66() {
        return CSK66;
    }

    public boolean isClusterView() {
        return IsClusterView;
    }

    public boolean isEnableExtendBooking() {
        return EnableExtendBooking;
    }

    public boolean isHideCalculator() {
        return HideCalculator;
    }

    public boolean isOpenInfoOnSingleClick() {
        return OpenInfoOnSingleClick;
    }

    public boolean isRemoveRatingFilter() {
        return RemoveRatingFilter;
    }

    public boolean isScanQROnMap() {
        return ScanQROnMap;
    }

    public boolean isShowUserInfoText() {
        return IsShowUserInfoText;
    }

    public void setActionID(Integer actionID) {
        this.actionID = actionID;
    }

    public void setAuthenticationMode(Integer authenticationMode) {
        AuthenticationMode = authenticationMode;
    }

    public void setBookingScreen(Integer bookingScreen) {
        BookingScreen = bookingScreen;
    }

    public void setBookingTime(Integer bookingTime) {
        BookingTime = bookingTime;
    }

    public void setCSK10(boolean CSK10) {
        this.CSK10 = CSK10;
    }

    public void setCSK17(boolean CSK17) {
        this.CSK17 = CSK17;
    }

    public void setCSK65(boolean CSK65) {
        this.CSK65 = CSK65;
    }

    public void setCSK66(boolean CSK66) {
        this.CSK66 = CSK66;
    }

    public void setClusterView(boolean clusterView) {
        this.IsClusterView = clusterView;
    }

    public void setCreatedBy(Integer createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedOn(Object createdOn) {
        this.createdOn = createdOn;
    }

    /**
     * Expects the bare scheme, because getDomainSechema adds ://; a value that already ends in ://
     * would come back with it twice.
     */
    public void setDomainSechema(String domainSechema) {
        this.domainSechema = domainSechema;
    }

    public void setEnableExtendBooking(boolean enableExtendBooking) {
        EnableExtendBooking = enableExtendBooking;
    }

    public void setHideCalculator(boolean hideCalculator) {
        HideCalculator = hideCalculator;
    }

    public void setMapApi(int mapApi) {
        this.mapApi = mapApi;
    }

    public void setOpenInfoOnSingleClick(boolean openInfoOnSingleClick) {
        OpenInfoOnSingleClick = openInfoOnSingleClick;
    }

    public void setOrganizationAddress(List<Object> organizationAddress) {
        this.organizationAddress = organizationAddress;
    }

    public void setOrganizationCode(String organizationCode) {
        this.organizationCode = organizationCode;
    }

    public void setOrganizationContacts(List<Object> organizationContacts) {
        this.organizationContacts = organizationContacts;
    }

    public void setOrganizationId(Integer organizationId) {
        this.organizationId = organizationId;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public void setOrganizationSecretKey(String organizationSecretKey) {
        OrganizationSecretKey = organizationSecretKey;
    }

    public void setOrganizationSupportContact(String organizationSupportContact) {
        OrganizationSupportContact = organizationSupportContact;
    }

    public void setOrganizationType(String organizationType) {
        this.organizationType = organizationType;
    }

    public void setOrganizationTypeId(Integer organizationTypeId) {
        this.organizationTypeId = organizationTypeId;
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    public void setRemoveRatingFilter(boolean removeRatingFilter) {
        RemoveRatingFilter = removeRatingFilter;
    }

    public void setSaveUserInfoText(String saveUserInfoText) {
        SaveUserInfoText = saveUserInfoText;
    }

    public void setScanQROnMap(boolean scanQROnMap) {
        ScanQROnMap = scanQROnMap;
    }

    public void setShowUserInfoText(boolean showUserInfoText) {
        IsShowUserInfoText = showUserInfoText;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusID(Integer statusID) {
        this.statusID = statusID;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public void setVehicleType(VehicleTypeModel vehicleType) {
        this.vehicleType = vehicleType;
    }

    /**
     * Stores only the site value. The scheme comes separately from setDomainSechema, and
     * getWebSiteUrl joins the two on each call.
     */
    public void setWebSiteUrl(String webSiteUrl) {
        this.webSiteUrl = webSiteUrl;
    }

    public void setsNo(Integer sNo) {
        this.sNo = sNo;
    }
}
