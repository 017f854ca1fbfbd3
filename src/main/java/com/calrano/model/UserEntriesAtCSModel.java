/*
 * Carries one entry record at a charging station, built from JSON by Gson. It records who entered,
 * which vehicle and station, status and action ids, and two time strings. Every member is direct
 * field access with no conversion, so the times stay in the form the payload sent. The class does
 * not implement Model and so has no getID.
 */
package com.calrano.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class UserEntriesAtCSModel  {
    @SerializedName("EmployeeDisplayName")
    private String EmployeeDisplayName;

    @SerializedName("ActionId")
    private Integer ActionId;
    /**
     * EntryId, EmployeeId and ChargingStationId are primitive longs, so a missing key leaves 0,
     * not null. In the same case the Integer fields ActionId, OrganizationId and StatusId stay
     * null.
     */
    @SerializedName("EntryId")
    private long EntryId;
    @SerializedName("EmployeeId")
    private long EmployeeId;
    @SerializedName("OrganizationId")
    private Integer OrganizationId;
    /**
     * ActualInTime and InTime come from separate keys and are neither parsed nor compared here.
     * Which one is shown, and how it is formatted, is up to the caller.
     */
    @SerializedName("ActualInTime")
    private String ActualInTime;
    @SerializedName("InTime")
    private String InTime;
    @SerializedName("StatusId")
    private Integer StatusId;
    @SerializedName("VehicleRegistrationNumber")
    private String VehicleRegistrationNumber;
    @SerializedName("ChargingStationId")
    private long ChargingStationId;

    public Integer getActionId() {
        return ActionId;
    }

    public String getActualInTime() {
        return ActualInTime;
    }

    public long getChargingStationId() {
        return ChargingStationId;
    }

    public String getEmployeeDisplayName() {
        return EmployeeDisplayName;
    }

    public long getEmployeeId() {
        return EmployeeId;
    }

    public long getEntryId() {
        return EntryId;
    }

    public String getInTime() {
        return InTime;
    }

    public Integer getOrganizationId() {
        return OrganizationId;
    }

    public Integer getStatusId() {
        return StatusId;
    }

    /**
     * Returns the registration text as stored, so any change of case or spacing happens outside
     * this class.
     */
    public String getVehicleRegistrationNumber() {
        return VehicleRegistrationNumber;
    }

    public void setActionId(Integer actionId) {
        ActionId = actionId;
    }

    public void setActualInTime(String actualInTime) {
        ActualInTime = actualInTime;
    }

    public void setChargingStationId(long chargingStationId) {
        ChargingStationId = chargingStationId;
    }

    public void setEmployeeDisplayName(String employeeDisplayName) {
        EmployeeDisplayName = employeeDisplayName;
    }

    public void setEmployeeId(long employeeId) {
        EmployeeId = employeeId;
    }

    public void setEntryId(long entryId) {
        EntryId = entryId;
    }

    public void setInTime(String inTime) {
        InTime = inTime;
    }

    public void setOrganizationId(Integer organizationId) {
        OrganizationId = organizationId;
    }

    public void setStatusId(Integer statusId) {
        StatusId = statusId;
    }

    public void setVehicleRegistrationNumber(String vehicleRegistrationNumber) {
        VehicleRegistrationNumber = vehicleRegistrationNumber;
    }
}
