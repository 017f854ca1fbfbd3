/*
 * Holds one vehicle's assignment record: the action and driver ids, assignment status, vehicle
 * identity numbers, model, organization, status and whether the vehicle is currently assigned. The
 * fields are public with no SerializedName, so code may bypass the accessors. It does not
 * implement Model, so it has no getID.
 */
package com.calrano.model;

import androidx.annotation.Keep;

@Keep
public class AssignedVehicleModel {

    /**
     * Every id and status number here is a primitive int, so an unset value reads as 0 rather than
     * null.
     */
    public int ActionID;
    public int AssociatedDriverId;
    public String AssignedStatus;
    public int VehicleId;
    public String ChassisNumber;
    public String ModelName;
    public String RegistrationNumber;
    public String EngineNumber;
    /**
     * Status holds the text form and StatusID the number; the class stores them independently and
     * never checks that they agree.
     */
    public String Status;
    public int OrganizationId;
    public int StatusID;
    /**
     * Its accessors are named isCurrentlyAssign and setCurrentlyAssign, which follow the boolean
     * getter pattern without the Is prefix.
     */
    public boolean IsCurrentlyAssign;

    public int getActionID() {
        return ActionID;
    }

    public void setActionID(int ActionID) {
        this.ActionID = ActionID;
    }

    public int getAssociatedDriverId() {
        return AssociatedDriverId;
    }

    public void setAssociatedDriverId(int AssociatedDriverId) {
        this.AssociatedDriverId = AssociatedDriverId;
    }

    public String getAssignedStatus() {
        return AssignedStatus;
    }

    public void setAssignedStatus(String AssignedStatus) {
        this.AssignedStatus = AssignedStatus;
    }

    public int getVehicleId() {
        return VehicleId;
    }

    public void setVehicleId(int VehicleId) {
        this.VehicleId = VehicleId;
    }

    public String getChassisNumber() {
        return ChassisNumber;
    }

    public void setChassisNumber(String ChassisNumber) {
        this.ChassisNumber = ChassisNumber;
    }

    public String getModelName() {
        return ModelName;
    }

    public void setModelName(String ModelName) {
        this.ModelName = ModelName;
    }

    public String getRegistrationNumber() {
        return RegistrationNumber;
    }

    public void setRegistrationNumber(String RegistrationNumber) {
        this.RegistrationNumber = RegistrationNumber;
    }

    public String getEngineNumber() {
        return EngineNumber;
    }

    public void setEngineNumber(String EngineNumber) {
        this.EngineNumber = EngineNumber;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public int getOrganizationId() {
        return OrganizationId;
    }

    public void setOrganizationId(int OrganizationId) {
        this.OrganizationId = OrganizationId;
    }

    public int getStatusID() {
        return StatusID;
    }

    public void setStatusID(int StatusID) {
        this.StatusID = StatusID;
    }

    public boolean isCurrentlyAssign() {
        return IsCurrentlyAssign;
    }

    public void setCurrentlyAssign(boolean CurrentlyAssign) {
        IsCurrentlyAssign = CurrentlyAssign;
    }
}
