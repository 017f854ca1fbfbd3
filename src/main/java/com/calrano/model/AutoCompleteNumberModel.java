/*
 * Holds an employee's id, display name, mobile number, email and vehicle number. toString yields
 * only the mobile number, so any text built from toString shows just that number.
 */
package com.calrano.model;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;

@Keep
public class AutoCompleteNumberModel implements Model {
    private String VehicleNumber;
    /**
     * A primitive int, so it reads 0 until set.
     */
    private int EmployeeId;
    private String MobileNumber;
    private String EmailID;
    private String EmployeeDisplayName;

    public String getEmailID() {
        return EmailID;
    }

    public void setEmailID(String emailId) {
        EmailID = emailId;
    }

    public String getMobileNumber() {
        return MobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        MobileNumber = mobileNumber;
    }

    public int getEmployeeId() {
        return EmployeeId;
    }

    public void setEmployeeId(int employeeId) {
        EmployeeId = employeeId;
    }

    public String getVehicleNumber() {
        return VehicleNumber;
    }

    public void setVehicleNumber(String vehicleNumber) {
        VehicleNumber = vehicleNumber;
    }

    public String getEmployeeDisplayName() {
        return EmployeeDisplayName;
    }

    public void setEmployeeDisplayName(String employeeDisplayName) {
        EmployeeDisplayName = employeeDisplayName;
    }

    /**
     * Returns null if MobileNumber was never set and ignores the other fields, so two employees
     * sharing a number render identically.
     */
    @Override
    public String toString() {
        return MobileNumber;
    }

    @Override
    public Integer getID() {
        return null;
    }
}
