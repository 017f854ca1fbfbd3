/*
 * Pairs an employee display name with a record id and a vehicle id read from JSON by Gson; the
 * accessors pass the values through unchanged.
 */
package com.calrano.model;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.SerializedName;

@Keep
public class AssignVehicleUserNameList implements Model {

    /**
     * Primitive int, so a missing Id or VehicleId key leaves 0 rather than null, and that 0 cannot
     * be told apart from a real zero id.
     */
    @SerializedName("Id")
    private int Id;

    @SerializedName("EmployeeDisplayName")
    private String EmployeeDisplayName;

    @SerializedName("VehicleId")
    private int VehicleId;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getEmployeeDisplayName() {
        return EmployeeDisplayName;
    }

    public void setEmployeeDisplayName(String EmployeeDisplayName) {
        this.EmployeeDisplayName = EmployeeDisplayName;
    }

    public int getVehicleId() {
        return VehicleId;
    }

    public void setVehicleId(int VehicleId) {
        this.VehicleId = VehicleId;
    }

    @Override
    public Integer getID() {
        return null;
    }
}
