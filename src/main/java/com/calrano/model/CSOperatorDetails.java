/*
 * Holds an operator's display name, employee id and mobile number as strings bound by Gson; the
 * class does not implement Model, so it offers no getID.
 */
package com.calrano.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class CSOperatorDetails {
    public String getEmployeeDisplayName() {
        return employeeDisplayName;
    }

    public void setEmployeeDisplayName(String employeeDisplayName) {
        this.employeeDisplayName = employeeDisplayName;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    @SerializedName("EmployeeDisplayName")
    @Expose
    String employeeDisplayName;
    @SerializedName("EmployeeId")
    @Expose
    String employeeId;
    @SerializedName("MobileNumber")
    @Expose
    String mobileNumber;
}
