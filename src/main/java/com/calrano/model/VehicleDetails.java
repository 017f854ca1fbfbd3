/*
 * Describes one vehicle's registration, identity and status data as Gson deserializes it from the
 * JSON keys named in the annotations. Each getter returns its field unchanged and each setter
 * replaces it without checks, so absent keys stay null. Three fields are typed Object, so their
 * runtime type follows the JSON value received rather than a fixed class.
 */
package com.calrano.model;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.SerializedName;

@Keep
public class VehicleDetails implements Model {
    /**
     * Keys are matched case-sensitively. A key spelled differently in the response leaves its
     * field null.
     */
    @SerializedName("ChassisNumber")
    private String chassisNumber;
    /**
     * Because the field is typed Object, Gson's default handling gives a String for a JSON string,
     * a Double for any number, a LinkedTreeMap for an object, an ArrayList for an array, and null
     * for JSON null.
     */
    @SerializedName("Comment")
    private Object comment;
    /**
     * This field uses the same Object mapping as comment, so callers must check the runtime type
     * before casting.
     */
    @SerializedName("CreateOn")
    private Object createOn;
    @SerializedName("CreatedBy")
    private Integer createdBy;
    @SerializedName("DepartmentLocation")
    private Integer departmentLocation;
    @SerializedName("EngineNumber")
    private String engineNumber;
    /**
     * Boolean wrappers stay null when the key is missing, and unboxing one into a boolean then
     * throws NullPointerException.
     */
    @SerializedName("IsSelected")
    private Boolean isSelected;
    @SerializedName("ManufacturerId")
    private Integer manufacturerId;
    @SerializedName("ManufacturerName")
    private Object manufacturerName;
    @SerializedName("ModelId")
    private Integer modelId;
    @SerializedName("ModelName")
    private String modelName;
    @SerializedName("OrganizationId")
    private Integer organizationId;
    @SerializedName("RegistrationNumber")
    private String registrationNumber;
    @SerializedName("Status")
    private Boolean status;
    @SerializedName("StatusId")
    private Integer statusId;
    @SerializedName("StatusName")
    private String statusName;
    @SerializedName("VehicleId")
    private Integer vehicleId;
    /**
     * The key string must match the incoming JSON exactly, including its spelling, or this field
     * is never filled.
     */
    @SerializedName("YearOfManufaturing")
    private String yearOfManufaturing;
    @SerializedName("ActionID")
    private Integer actionID;

    public Integer getActionID() {
        return actionID;
    }

    public String getChassisNumber() {
        return chassisNumber;
    }

    /**
     * Returns the raw deserialized Object; nothing here converts it to a String.
     */
    public Object getComment() {
        return comment;
    }

    public Object getCreateOn() {
        return createOn;
    }

    public Integer getCreatedBy() {
        return createdBy;
    }

    public Integer getDepartmentLocation() {
        return departmentLocation;
    }

    public String getEngineNumber() {
        return engineNumber;
    }

    /**
     * Always returns null: this type gives no identifier through Model, even though vehicleId is
     * deserialized.
     */
    @Override
    public Integer getID() {
        return null;
    }

    /**
     * Returns the wrapper as stored, so callers can get null rather than false.
     */
    public Boolean getIsSelected() {
        return isSelected;
    }

    public Integer getManufacturerId() {
        return manufacturerId;
    }

    public Object getManufacturerName() {
        return manufacturerName;
    }

    public Integer getModelId() {
        return modelId;
    }

    public String getModelName() {
        return modelName;
    }

    public Integer getOrganizationId() {
        return organizationId;
    }

    public String getRegistrationNumber() {
        return registrationNumber;
    }

    /**
     * The status flag may be null as well, and it is independent of statusId and statusName;
     * nothing here keeps the three in step.
     */
    public Boolean getStatus() {
        return status;
    }

    public Integer getStatusId() {
        return statusId;
    }

    public String getStatusName() {
        return statusName;
    }

    public Integer getVehicleId() {
        return vehicleId;
    }

    public String getYearOfManufaturing() {
        return yearOfManufaturing;
    }

    public void setActionID(Integer actionID) {
        this.actionID = actionID;
    }

    public void setChassisNumber(String chassisNumber) {
        this.chassisNumber = chassisNumber;
    }

    public void setComment(Object comment) {
        this.comment = comment;
    }

    public void setCreateOn(Object createOn) {
        this.createOn = createOn;
    }

    public void setCreatedBy(Integer createdBy) {
        this.createdBy = createdBy;
    }

    public void setDepartmentLocation(Integer departmentLocation) {
        this.departmentLocation = departmentLocation;
    }

    public void setEngineNumber(String engineNumber) {
        this.engineNumber = engineNumber;
    }

    /**
     * Only stores the flag. Nothing else in this class reads or derives from it.
     */
    public void setIsSelected(Boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setManufacturerId(Integer manufacturerId) {
        this.manufacturerId = manufacturerId;
    }

    public void setManufacturerName(Object manufacturerName) {
        this.manufacturerName = manufacturerName;
    }

    public void setModelId(Integer modelId) {
        this.modelId = modelId;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setOrganizationId(Integer organizationId) {
        this.organizationId = organizationId;
    }

    public void setRegistrationNumber(String registrationNumber) {
        this.registrationNumber = registrationNumber;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public void setStatusId(Integer statusId) {
        this.statusId = statusId;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public void setVehicleId(Integer vehicleId) {
        this.vehicleId = vehicleId;
    }

    public void setYearOfManufaturing(String yearOfManufaturing) {
        this.yearOfManufaturing = yearOfManufaturing;
    }
}
