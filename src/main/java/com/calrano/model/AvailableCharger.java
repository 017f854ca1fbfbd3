/*
 * Holds one charger record decoded from JSON by Gson. Gson fills each field by reflection under
 * the key named in its @SerializedName, not through the setters. The public getters and setters
 * then pass each field through one for one, with no checks or conversion. Nested PriceHeader,
 * GridFilters and ChargingPoint values are filled the same way by their own mapped types. When a
 * key is missing, the boxed Integer, Boolean and Object fields stay null and the three double fee
 * fields stay 0.0. The Model method getID answers null here, so no identifier comes from it.
 */
package com.calrano.model;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class AvailableCharger implements Model {

    @SerializedName("OCPPStatus")
    @Expose
    private Integer OCPPStatus;

    @SerializedName("ChargingStationId")
    private Integer chargingStationId;

    @SerializedName("ChargingStationChargerId")
    private Integer chargingStationChargerId;

    /**
     * Object-typed fields take whatever JSON shape arrives. With default Gson settings an object
     * becomes a map, an array a list, a number a Double (a sent 5 reads back as 5.0), a string a
     * String, and JSON null gives null. Callers must check the runtime type before casting.
     */
    @SerializedName("ChargingStationChargerName")
    private Object chargingStationChargerName;

    /**
     * The key is matched literally as "ChargherId", so a payload that spells it any other way
     * leaves this field null.
     */
    @SerializedName("ChargherId")
    private Integer chargherId;

    /**
     * StatusID, ChargingStationChargerStatusID and StatusName arrive as three separate keys.
     * Nothing in this class ties them together, so setting one never updates the others.
     */
    @SerializedName("StatusID")
    private Integer statusID;

    @SerializedName("ChargingStationChargerStatusID")
    private Integer chargingStationChargerStatusID;

    @SerializedName("ManufacturerName")
    private String manufacturerName;

    @SerializedName("ChargerCode")
    private String chargerCode;

    /**
     * ChargerModel (String) and ChargerModal (Object, next field) are distinct keys with different
     * types, filled independently of each other.
     */
    @SerializedName("ChargerModel")
    private String chargerModel;

    @SerializedName("ChargerModal")
    private Object chargerModal;

    @SerializedName("PowerTypeName")
    private String powerTypeName;

    /**
     * Capacity arrives as text, not a number. Any arithmetic or comparison needs the caller to
     * parse it and to handle null or non-numeric text.
     */
    @SerializedName("ChargingCapacity")
    private String chargingCapacity;

    @SerializedName("Description")
    private String description;

    /**
     * The service dates are typed Object. With default Gson settings, a date sent as a string
     * comes back as a String, and no date parsing happens anywhere in this class.
     */
    @SerializedName("LastServiceDate")
    private Object lastServiceDate;

    @SerializedName("DueServiceDate")
    private Object dueServiceDate;

    @SerializedName("ChargerName")
    private String chargerName;

    @SerializedName("ChargingStationChargerCreatedBy")
    private Integer chargingStationChargerCreatedBy;

    @SerializedName("ChargingStationChargerOrganizationId")
    private Integer chargingStationChargerOrganizationId;

    /**
     * LastHeartBeat is a String, while HeartBeat further down is an Object. They are separate
     * keys, and neither is derived from the other.
     */
    @SerializedName("LastHeartBeat")
    private String lastHeartBeat;

    @SerializedName("EmployeeName")
    private Object employeeName;

    @SerializedName("ChargingStationName")
    private Object chargingStationName;

    @SerializedName("ChargingStationChargerCreatedOn")
    private String chargingStationChargerCreatedOn;

    /**
     * For every Integer id, a fractional JSON number such as 2.5 makes Gson fail the whole parse
     * instead of rounding. A missing key or JSON null leaves null, and unboxing that null into an
     * int throws NullPointerException.
     */
    @SerializedName("EmployeeId")
    private Integer employeeId;

    @SerializedName("ChargingSchedule")
    private String chargingSchedule;

    @SerializedName("HeartBeat")
    private Object heartBeat;

    @SerializedName("AuthenticationType")
    private Object authenticationType;

    @SerializedName("ManufacturerId")
    private Integer manufacturerId;

    @SerializedName("VoltageId")
    private Integer voltageId;

    @SerializedName("PowerTypeId")
    private Integer powerTypeId;

    @SerializedName("ActionID")
    private Integer actionID;

    @SerializedName("VehicleManufacturerId")
    private Integer vehicleManufacturerId;

    @SerializedName("VehicleChargerId")
    private Integer vehicleChargerId;

    @SerializedName("Comment")
    private Object comment;

    /**
     * Comment and Comments are two independent keys, both typed Object. A payload may fill either,
     * both or neither.
     */
    @SerializedName("Comments")
    private Object comments;

    @SerializedName("SupportedPinTypeId")
    private Integer supportedPinTypeId;

    @SerializedName("CreatedOn")
    private Object createdOn;

    @SerializedName("CreatedBy")
    private Integer createdBy;

    /**
     * The nested PriceHeader, and GridFilters further down, stay null when their key is absent or
     * null, so callers must null-check the getter result before reading into it.
     */
    @SerializedName("PriceHeader")
    private PriceHeader priceHeader;

    @SerializedName("VoltageName")
    private Object voltageName;

    /**
     * ChargingPointCount is read from its own key and is never computed from the chargingPoints
     * list. For example, a payload with count 2 and a three-element list keeps both values as
     * sent.
     */
    @SerializedName("ChargingPointCount")
    private Integer chargingPointCount;

    @SerializedName("AuthenticationID")
    private Integer authenticationID;

    /**
     * The explicit null initializers on the two list fields match the default. Gson puts a new
     * list here when the key holds an array and leaves null otherwise, so callers must null-check
     * before iterating.
     */
    @SerializedName("authenticationRFIDQrCodeModel")
    private List<Object> authenticationRFIDQrCodeModel = null;

    @SerializedName("PintypeIds")
    private Object pintypeIds;

    @SerializedName("ChargingPoints")
    private List<ChargingPoint> chargingPoints = null;

    /**
     * The key "IsSelected" maps to the field isSelected, exposed as getSelected and setSelected.
     * Gson binds fields, not accessor names, so the accessor naming has no effect on mapping. As a
     * boxed Boolean it is null when absent, so writing if (getSelected()) then throws
     * NullPointerException.
     */
    @SerializedName("IsSelected")
    private Boolean isSelected;

    @SerializedName("Pintype")
    private Integer pintype;

    @SerializedName("StatusName")
    private String statusName;

    @SerializedName("OrganizationId")
    private Integer organizationId;

    @SerializedName("GridFilters")
    private GridFilters gridFilters;

    /**
     * The three fee fields are primitive double. Gson never writes a JSON null into a primitive,
     * so a missing key or a null both leave 0.0. A payload without TransactionFee therefore gives
     * getTransactionFee() == 0.0, indistinguishable from a real zero fee.
     */
    @SerializedName("MinConsumptionForTransactionFee")
    private double MinConsumptionForTransactionFee;

    @SerializedName("TransactionFee")
    private double TransactionFee;

    @SerializedName("BookingFee")
    private double bookingFee;

    /**
     * Each getter returns the stored reference itself. For example, a caller that changes the list
     * from getChargingPoints() changes the list held by this model too.
     */
    public Integer getChargingStationId() {
        return chargingStationId;
    }

    /**
     * Returns the boxed Integer as decoded, so the result is null when the payload had no
     * OCPPStatus key. Callers comparing with == against an int unbox it and throw in that case.
     */
    public Integer getOCPPStatus() {
        return OCPPStatus;
    }

    public void setOCPPStatus(Integer OCPPStatus) {
        this.OCPPStatus = OCPPStatus;
    }

    public void setChargingStationId(Integer chargingStationId) {
        this.chargingStationId = chargingStationId;
    }

    public Integer getChargingStationChargerId() {
        return chargingStationChargerId;
    }

    public void setChargingStationChargerId(Integer chargingStationChargerId) {
        this.chargingStationChargerId = chargingStationChargerId;
    }

    public Object getChargingStationChargerName() {
        return chargingStationChargerName;
    }

    public void setChargingStationChargerName(Object chargingStationChargerName) {
        this.chargingStationChargerName = chargingStationChargerName;
    }

    public Integer getChargherId() {
        return chargherId;
    }

    public void setChargherId(Integer chargherId) {
        this.chargherId = chargherId;
    }

    public Integer getStatusID() {
        return statusID;
    }

    public void setStatusID(Integer statusID) {
        this.statusID = statusID;
    }

    public Integer getChargingStationChargerStatusID() {
        return chargingStationChargerStatusID;
    }

    public void setChargingStationChargerStatusID(Integer chargingStationChargerStatusID) {
        this.chargingStationChargerStatusID = chargingStationChargerStatusID;
    }

    public String getManufacturerName() {
        return manufacturerName;
    }

    public void setManufacturerName(String manufacturerName) {
        this.manufacturerName = manufacturerName;
    }

    public String getChargerCode() {
        return chargerCode;
    }

    public void setChargerCode(String chargerCode) {
        this.chargerCode = chargerCode;
    }

    public String getChargerModel() {
        return chargerModel;
    }

    public void setChargerModel(String chargerModel) {
        this.chargerModel = chargerModel;
    }

    public Object getChargerModal() {
        return chargerModal;
    }

    public void setChargerModal(Object chargerModal) {
        this.chargerModal = chargerModal;
    }

    public String getPowerTypeName() {
        return powerTypeName;
    }

    public void setPowerTypeName(String powerTypeName) {
        this.powerTypeName = powerTypeName;
    }

    public String getChargingCapacity() {
        return chargingCapacity;
    }

    public void setChargingCapacity(String chargingCapacity) {
        this.chargingCapacity = chargingCapacity;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Object getLastServiceDate() {
        return lastServiceDate;
    }

    public void setLastServiceDate(Object lastServiceDate) {
        this.lastServiceDate = lastServiceDate;
    }

    public Object getDueServiceDate() {
        return dueServiceDate;
    }

    public void setDueServiceDate(Object dueServiceDate) {
        this.dueServiceDate = dueServiceDate;
    }

    public String getChargerName() {
        return chargerName;
    }

    public void setChargerName(String chargerName) {
        this.chargerName = chargerName;
    }

    public Integer getChargingStationChargerCreatedBy() {
        return chargingStationChargerCreatedBy;
    }

    public void setChargingStationChargerCreatedBy(Integer chargingStationChargerCreatedBy) {
        this.chargingStationChargerCreatedBy = chargingStationChargerCreatedBy;
    }

    public Integer getChargingStationChargerOrganizationId() {
        return chargingStationChargerOrganizationId;
    }

    public void setChargingStationChargerOrganizationId(Integer chargingStationChargerOrganizationId) {
        this.chargingStationChargerOrganizationId = chargingStationChargerOrganizationId;
    }

    public String getLastHeartBeat() {
        return lastHeartBeat;
    }

    public void setLastHeartBeat(String lastHeartBeat) {
        this.lastHeartBeat = lastHeartBeat;
    }

    public Object getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(Object employeeName) {
        this.employeeName = employeeName;
    }

    public Object getChargingStationName() {
        return chargingStationName;
    }

    public void setChargingStationName(Object chargingStationName) {
        this.chargingStationName = chargingStationName;
    }

    public String getChargingStationChargerCreatedOn() {
        return chargingStationChargerCreatedOn;
    }

    public void setChargingStationChargerCreatedOn(String chargingStationChargerCreatedOn) {
        this.chargingStationChargerCreatedOn = chargingStationChargerCreatedOn;
    }

    public Integer getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(Integer employeeId) {
        this.employeeId = employeeId;
    }

    public String getChargingSchedule() {
        return chargingSchedule;
    }

    public void setChargingSchedule(String chargingSchedule) {
        this.chargingSchedule = chargingSchedule;
    }

    public Object getHeartBeat() {
        return heartBeat;
    }

    public void setHeartBeat(Object heartBeat) {
        this.heartBeat = heartBeat;
    }

    public Object getAuthenticationType() {
        return authenticationType;
    }

    public void setAuthenticationType(Object authenticationType) {
        this.authenticationType = authenticationType;
    }

    public Integer getManufacturerId() {
        return manufacturerId;
    }

    public void setManufacturerId(Integer manufacturerId) {
        this.manufacturerId = manufacturerId;
    }

    public Integer getVoltageId() {
        return voltageId;
    }

    public void setVoltageId(Integer voltageId) {
        this.voltageId = voltageId;
    }

    public Integer getPowerTypeId() {
        return powerTypeId;
    }

    public void setPowerTypeId(Integer powerTypeId) {
        this.powerTypeId = powerTypeId;
    }

    public Integer getActionID() {
        return actionID;
    }

    public void setActionID(Integer actionID) {
        this.actionID = actionID;
    }

    public Integer getVehicleManufacturerId() {
        return vehicleManufacturerId;
    }

    public void setVehicleManufacturerId(Integer vehicleManufacturerId) {
        this.vehicleManufacturerId = vehicleManufacturerId;
    }

    public Integer getVehicleChargerId() {
        return vehicleChargerId;
    }

    public void setVehicleChargerId(Integer vehicleChargerId) {
        this.vehicleChargerId = vehicleChargerId;
    }

    public Object getComment() {
        return comment;
    }

    public void setComment(Object comment) {
        this.comment = comment;
    }

    public Object getComments() {
        return comments;
    }

    public void setComments(Object comments) {
        this.comments = comments;
    }

    public Integer getSupportedPinTypeId() {
        return supportedPinTypeId;
    }

    public void setSupportedPinTypeId(Integer supportedPinTypeId) {
        this.supportedPinTypeId = supportedPinTypeId;
    }

    public Object getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(Object createdOn) {
        this.createdOn = createdOn;
    }

    public Integer getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(Integer createdBy) {
        this.createdBy = createdBy;
    }

    public PriceHeader getPriceHeader() {
        return priceHeader;
    }

    public void setPriceHeader(PriceHeader priceHeader) {
        this.priceHeader = priceHeader;
    }

    public Object getVoltageName() {
        return voltageName;
    }

    public void setVoltageName(Object voltageName) {
        this.voltageName = voltageName;
    }

    public Integer getChargingPointCount() {
        return chargingPointCount;
    }

    public void setChargingPointCount(Integer chargingPointCount) {
        this.chargingPointCount = chargingPointCount;
    }

    public Integer getAuthenticationID() {
        return authenticationID;
    }

    public void setAuthenticationID(Integer authenticationID) {
        this.authenticationID = authenticationID;
    }

    public List<Object> getAuthenticationRFIDQrCodeModel() {
        return authenticationRFIDQrCodeModel;
    }

    public void setAuthenticationRFIDQrCodeModel(List<Object> authenticationRFIDQrCodeModel) {
        this.authenticationRFIDQrCodeModel = authenticationRFIDQrCodeModel;
    }

    public Object getPintypeIds() {
        return pintypeIds;
    }

    public void setPintypeIds(Object pintypeIds) {
        this.pintypeIds = pintypeIds;
    }

    public List<ChargingPoint> getChargingPoints() {
        return chargingPoints;
    }

    public void setChargingPoints(List<ChargingPoint> chargingPoints) {
        this.chargingPoints = chargingPoints;
    }

    public Boolean getSelected() {
        return isSelected;
    }

    /**
     * The field is assigned without this because the parameter name, selected, differs from the
     * field name, isSelected.
     */
    public void setSelected(Boolean selected) {
        isSelected = selected;
    }

    public Integer getPintype() {
        return pintype;
    }

    public void setPintype(Integer pintype) {
        this.pintype = pintype;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public Integer getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(Integer organizationId) {
        this.organizationId = organizationId;
    }

    public GridFilters getGridFilters() {
        return gridFilters;
    }

    public void setGridFilters(GridFilters gridFilters) {
        this.gridFilters = gridFilters;
    }

    public double getMinConsumptionForTransactionFee() {
        return MinConsumptionForTransactionFee;
    }

    /**
     * The field starts with a capital letter and the parameter does not, so the plain assignment
     * reaches the field without this. A parameter given the field's exact name would shadow it,
     * leaving the field unchanged.
     */
    public void setMinConsumptionForTransactionFee(double minConsumptionForTransactionFee) {
        MinConsumptionForTransactionFee = minConsumptionForTransactionFee;
    }

    public double getTransactionFee() {
        return TransactionFee;
    }

    /**
     * Same capitalised-field pattern as the setter above. The value is stored as given, with no
     * check on sign or range.
     */
    public void setTransactionFee(double transactionFee) {
        TransactionFee = transactionFee;
    }

    public double getBookingFee() {
        return bookingFee;
    }

    public void setBookingFee(double bookingFee) {
        this.bookingFee = bookingFee;
    }

    /**
     * Returns null for every instance, whatever is held in chargingStationId,
     * chargingStationChargerId or chargherId. Code calling getID through Model therefore cannot
     * tell two chargers apart by this method.
     */
    @Override
    public Integer getID() {
        return null;
    }

}
