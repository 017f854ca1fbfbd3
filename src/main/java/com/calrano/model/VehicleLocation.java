/*
 * Represents a vehicle's reported position and device status, deserialized by Gson from the
 * annotated JSON keys. Two fields hold nested DriverDetails and VehicleDetails objects, which Gson
 * builds recursively from nested JSON objects, so one response yields a small object graph reached
 * through the getters. Coordinates arrive as strings and several fields are typed Object, so
 * consumers parse or cast them themselves. The accessors only pass values through.
 */
package com.calrano.model;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.SerializedName;

@Keep
public class VehicleLocation implements Model {
    @SerializedName("ActionId")
    private Integer actionId;
    @SerializedName("AutoCompleteValue")
    private String autoCompleteValue;
    @SerializedName("BatteryStatus")
    private Integer batteryStatus;
    @SerializedName("CreatedBy")
    private Integer createdBy;
    @SerializedName("CreatedOn")
    private Object createdOn;
    /**
     * Gson builds this from the nested JSON object. It is null when the key is missing or holds
     * JSON null.
     */
    @SerializedName("DriverDetails")
    private DriverDetails driverDetails;
    /**
     * Because it is typed Object, a JSON number becomes a Double and a JSON string a String, so
     * callers must check which one they have before converting.
     */
    @SerializedName("IMEINumber")
    private Object iMEINumber;
    @SerializedName("ItemId")
    private Integer itemId;
    /**
     * Coordinates are kept as text. Callers must parse them, for example with Double.parseDouble,
     * which throws on null or malformed text.
     */
    @SerializedName("Latitude")
    private String latitude;
    @SerializedName("Longitude")
    private String longitude;
    @SerializedName("OrganizationId")
    private Integer organizationId;
    @SerializedName("ReferenceId")
    private Object referenceId;
    /**
     * Speed is typed Object too, so a numeric JSON value arrives as a Double and a quoted one as a
     * String.
     */
    @SerializedName("Speed")
    private Object speed;
    @SerializedName("StatusID")
    private Integer statusID;
    @SerializedName("VehicleDetails")
    private VehicleDetails vehicleDetails;
    @SerializedName("VehicleGeoLocationID")
    private Integer vehicleGeoLocationID;
    @SerializedName("VehicleId")
    private Integer vehicleId;

    public Integer getActionId() {
        return actionId;
    }

    public String getAutoCompleteValue() {
        return autoCompleteValue;
    }

    public Integer getBatteryStatus() {
        return batteryStatus;
    }

    public Integer getCreatedBy() {
        return createdBy;
    }

    public Object getCreatedOn() {
        return createdOn;
    }

    /**
     * Returns the nested object itself, not a copy, so changes made through it show up in this
     * location.
     */
    public DriverDetails getDriverDetails() {
        return driverDetails;
    }

    /**
     * Returns null: neither vehicleGeoLocationID nor vehicleId serves as the Model identifier.
     */
    @Override
    public Integer getID() {
        return null;
    }

    public Object getIMEINumber() {
        return iMEINumber;
    }

    public Integer getItemId() {
        return itemId;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public Integer getOrganizationId() {
        return organizationId;
    }

    public Object getReferenceId() {
        return referenceId;
    }

    public Object getSpeed() {
        return speed;
    }

    public Integer getStatusID() {
        return statusID;
    }

    public VehicleDetails getVehicleDetails() {
        return vehicleDetails;
    }

    public Integer getVehicleGeoLocationID() {
        return vehicleGeoLocationID;
    }

    public Integer getVehicleId() {
        return vehicleId;
    }

    public void setActionId(Integer actionId) {
        this.actionId = actionId;
    }

    public void setAutoCompleteValue(String autoCompleteValue) {
        this.autoCompleteValue = autoCompleteValue;
    }

    public void setBatteryStatus(Integer batteryStatus) {
        this.batteryStatus = batteryStatus;
    }

    public void setCreatedBy(Integer createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedOn(Object createdOn) {
        this.createdOn = createdOn;
    }

    public void setDriverDetails(DriverDetails driverDetails) {
        this.driverDetails = driverDetails;
    }

    public void setIMEINumber(Object iMEINumber) {
        this.iMEINumber = iMEINumber;
    }

    public void setItemId(Integer itemId) {
        this.itemId = itemId;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setOrganizationId(Integer organizationId) {
        this.organizationId = organizationId;
    }

    public void setReferenceId(Object referenceId) {
        this.referenceId = referenceId;
    }

    public void setSpeed(Object speed) {
        this.speed = speed;
    }

    public void setStatusID(Integer statusID) {
        this.statusID = statusID;
    }

    /**
     * Stores the given reference without copying, so later changes to that object are visible
     * through getVehicleDetails.
     */
    public void setVehicleDetails(VehicleDetails vehicleDetails) {
        this.vehicleDetails = vehicleDetails;
    }

    public void setVehicleGeoLocationID(Integer vehicleGeoLocationID) {
        this.vehicleGeoLocationID = vehicleGeoLocationID;
    }

    public void setVehicleId(Integer vehicleId) {
        this.vehicleId = vehicleId;
    }
}
