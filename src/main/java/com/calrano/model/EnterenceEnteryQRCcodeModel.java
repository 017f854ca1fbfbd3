/*
 * Holds one entry record tied to a charging station: who entered, when, where (latitude and
 * longitude as strings), and an error message. Each field is bound to its JSON key by
 * SerializedName. Keep preserves the class for reflective parsing, and the accessors only read or
 * write fields.
 */
package com.calrano.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class EnterenceEnteryQRCcodeModel {
    /**
     * The identifiers are of mixed types. ActionId, OrganizationId and StatusId are Integer and
     * stay null when absent. ChargingStationId, EmployeeId and EntryId are long and fall back to
     * 0, so check those three for 0 rather than null.
     */
    @SerializedName("ActionId")
    private Integer ActionId;
    @SerializedName("ChargingStationId")
    private long ChargingStationId;
    @SerializedName("EmployeeId")
    private long EmployeeId;
    @SerializedName("EntryId")
    private long EntryId;
    /**
     * ErrorMessage travels with the record as a plain string. Nothing here fills it, so it holds
     * only what the JSON or setErrorMessage supplied.
     */
    @SerializedName("ErrorMessage")
    private String ErrorMessage;
    @SerializedName("InTime")
    private String InTime;
    @SerializedName("Latitude")
    private String Latitude;
    @SerializedName("Longitude")
    private String Longitude;
    @SerializedName("OrganizationId")
    private Integer OrganizationId;
    @SerializedName("StatusId")
    private Integer StatusId;

    public Integer getActionId() {
        return ActionId;
    }

    public long getChargingStationId() {
        return ChargingStationId;
    }

    public long getEmployeeId() {
        return EmployeeId;
    }

    public long getEntryId() {
        return EntryId;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public String getInTime() {
        return InTime;
    }

    public String getLatitude() {
        return Latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public Integer getOrganizationId() {
        return OrganizationId;
    }

    public Integer getStatusId() {
        return StatusId;
    }

    public void setActionId(Integer actionId) {
        ActionId = actionId;
    }

    public void setChargingStationId(long chargingStationId) {
        ChargingStationId = chargingStationId;
    }

    public void setEmployeeId(long employeeId) {
        EmployeeId = employeeId;
    }

    public void setEntryId(long entryId) {
        EntryId = entryId;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }

    public void setInTime(String inTime) {
        InTime = inTime;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public void setOrganizationId(Integer organizationId) {
        OrganizationId = organizationId;
    }

    public void setStatusId(Integer statusId) {
        StatusId = statusId;
    }
}
