/*
 * Serves as a general request and filter object: one instance carries whichever of many optional
 * parameters a call needs, such as action, category, location, price, charger, role and credential
 * values. The six-argument constructor sets the API type, action, filter key, organization,
 * category and status, and everything else is filled through setters. There are no @SerializedName
 * annotations, so if Gson serialises an instance, the keys are the field names exactly as spelled
 * (API_TYPE, SquenceID). Renaming a field would change the produced request.
 */
package com.calrano.model;

import androidx.annotation.Keep;

import com.google.gson.JsonArray;

@Keep
public class CommonFilterModel {

    private String API_TYPE;
    /**
     * The int and long fields are primitives, so an unset value is 0 and cannot be told apart from
     * an explicit zero.
     */
    private int ActionID;
    private String FilterKey;
    private long OrganizationId;
    private int CategoryId;
    private int StatusID;
    /**
     * Coordinates, radius and the list-like values are held as Strings and default to null; no
     * conversion or validation happens in this class.
     */
    private String CallBack, SecretKey, CustomerSecretKey, Latitude, Longitude, Radius, RegisteredAs,
            MyLatitude, MyLongitude, Connectors, VehicleTypes;
    /**
     * The accessors for IsApp are named isApp and setApp, so they do not match the field name.
     */
    private boolean IsApp;
    /**
     * StartDateTime and EndDateTime are public, so they can be written directly as well as through
     * their setters.
     */
    public String StartDateTime;
    public String EndDateTime;
    private int PriceID;
    private int ConnectorId;
    private int FavouriteCount;
    private int SquenceID;
    private long CreatedBy;
    private int StarCount;
    private String ChargerId;
    private int VehicleId;
    private int ChargingPointID;
    /**
     * ShowThirdParty is an int rather than a boolean, so any value is accepted, not just 0 and 1.
     */
    private int ShowThirdParty;
    private int RoleId;
    private int MasterRoleID;
    private int MaxPrice;
    private boolean IsAutoStart;
    /**
     * Password and Otp are public fields, so they can be read and written without going through
     * the accessors.
     */
    public String Password;
    public String Otp;

    /**
     * batteryTypeIdArray has package-private access and stays null unless setBatteryTypeIdArray is
     * called.
     */
    JsonArray batteryTypeIdArray;


    /**
     * The no-argument constructor leaves every String and the JsonArray null, every number 0 and
     * both booleans false.
     */
    public CommonFilterModel() {
    }

    /**
     * Only these six values are set here; the other fields keep their defaults until their setters
     * run.
     */
    public CommonFilterModel(String apiType, int actionID, String filterKey, long organizationId,
                             int categoryId, int statusID) {
        API_TYPE = apiType;
        ActionID = actionID;
        FilterKey = filterKey;
        OrganizationId = organizationId;
        CategoryId = categoryId;
        StatusID = statusID;

    }

    public String getAPI_TYPE() {
        return API_TYPE;
    }

    public int getActionID() {
        return ActionID;
    }

    public JsonArray getBatteryTypeIdArray() {
        // Returns the stored JsonArray itself, so adding elements to the result changes this
        // filter.
        return batteryTypeIdArray;
    }

    public String getCallBack() {
        return CallBack;
    }

    public int getCategoryId() {
        return CategoryId;
    }

    public String getChargerId() {
        return ChargerId;
    }

    public int getChargingPointID() {
        return ChargingPointID;
    }

    public int getConnectorId() {
        return ConnectorId;
    }

    public String getConnectors() {
        return Connectors;
    }

    public long getCreatedBy() {
        return CreatedBy;
    }

    public String getCustomerSecretKey() {
        return CustomerSecretKey;
    }

    public String getEndDateTime() {
        return EndDateTime;
    }

    public int getFavouriteCount() {
        return FavouriteCount;
    }

    public String getFilterKey() {
        return FilterKey;
    }

    public String getLatitude() {
        return Latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public int getMasterRoleID() {
        return MasterRoleID;
    }

    public int getMaxPrice() {
        return MaxPrice;
    }

    public String getMyLatitude() {
        return MyLatitude;
    }

    public String getMyLongitude() {
        return MyLongitude;
    }

    public long getOrganizationId() {
        return OrganizationId;
    }

    public String getOtp() {
        return Otp;
    }

    public String getPassword() {
        return Password;
    }

    public int getPriceID() {
        return PriceID;
    }

    public String getRadius() {
        return Radius;
    }

    /**
     * Despite the name, this returns the single RegisteredAs String as stored, with no splitting
     * or parsing.
     */
    public String getRegisteredAsList() {
        return RegisteredAs;
    }

    public int getRoleId() {
        return RoleId;
    }

    public String getSecretKey() {
        return SecretKey;
    }

    public int getShowThirdParty() {
        return ShowThirdParty;
    }

    public int getSquenceID() {
        return SquenceID;
    }

    public int getStarCount() {
        return StarCount;
    }

    public String getStartDateTime() {
        return StartDateTime;
    }

    public int getStatusID() {
        return StatusID;
    }

    public int getVehicleId() {
        return VehicleId;
    }

    /**
     * Like getRegisteredAsList, this returns the raw VehicleTypes String rather than a collection.
     */
    public String getVehicleTypesList() {
        return VehicleTypes;
    }

    public boolean isApp() {
        return IsApp;
    }

    public boolean isAutoStart() {
        return IsAutoStart;
    }

    public void setAPI_TYPE(String API_TYPE) {
        this.API_TYPE = API_TYPE;
    }

    public void setActionID(int actionID) {
        ActionID = actionID;
    }

    public void setApp(boolean app) {
        IsApp = app;
    }

    public void setAutoStart(boolean autoStart) {
        IsAutoStart = autoStart;
    }

    public void setBatteryTypeIdArray(JsonArray batteryTypeIdArray) {
        this.batteryTypeIdArray = batteryTypeIdArray;
    }

    public void setCallBack(String callBack) {
        CallBack = callBack;
    }

    public void setCategoryId(int categoryId) {
        CategoryId = categoryId;
    }

    public void setChargerId(String chargerId) {
        ChargerId = chargerId;
    }

    public void setChargingPointID(int chargingPointID) {
        ChargingPointID = chargingPointID;
    }

    public void setConnectorId(int connectorId) {
        ConnectorId = connectorId;
    }

    public void setConnectors(String connectors) {
        Connectors = connectors;
    }

    public void setCreatedBy(long createdBy) {
        CreatedBy = createdBy;
    }

    public void setCustomerSecretKey(String customerSecretKey) {
        CustomerSecretKey = customerSecretKey;
    }

    public void setEndDateTime(String endDateTime) {
        EndDateTime = endDateTime;
    }

    public void setFavouriteCount(int favouriteCount) {
        FavouriteCount = favouriteCount;
    }

    public void setFilterKey(String filterKey) {
        FilterKey = filterKey;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public void setMasterRoleID(int masterRoleID) {
        MasterRoleID = masterRoleID;
    }

    public void setMaxPrice(int maxPrice) {
        MaxPrice = maxPrice;
    }

    public void setMyLatitude(String myLatitude) {
        MyLatitude = myLatitude;
    }

    public void setMyLongitude(String myLongitude) {
        MyLongitude = myLongitude;
    }

    public void setOrganizationId(long organizationId) {
        OrganizationId = organizationId;
    }

    public void setOtp(String otp) {
        Otp = otp;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public void setPriceID(int priceID) {
        PriceID = priceID;
    }

    public void setRadius(String radius) {
        Radius = radius;
    }

    /**
     * Stores the given String unchanged in RegisteredAs; the caller decides how several values are
     * packed into it.
     */
    public void setRegisteredAsList(String registeredAs) {
        RegisteredAs = registeredAs;
    }

    public void setRoleId(int roleId) {
        RoleId = roleId;
    }

    public void setSecretKey(String secretKey) {
        SecretKey = secretKey;
    }

    public void setShowThirdParty(int showThirdParty) {
        ShowThirdParty = showThirdParty;
    }

    public void setSquenceID(int squenceID) {
        SquenceID = squenceID;
    }

    public void setStarCount(int starCount) {
        StarCount = starCount;
    }

    public void setStartDateTime(String startDateTime) {
        StartDateTime = startDateTime;
    }

    public void setStatusID(int statusID) {
        StatusID = statusID;
    }

    public void setVehicleId(int vehicleId) {
        VehicleId = vehicleId;
    }

    /**
     * Stores the given String unchanged in VehicleTypes; this class does no packing.
     */
    public void setVehicleTypesList(String vehicleTypes) {
        VehicleTypes = vehicleTypes;
    }
}
