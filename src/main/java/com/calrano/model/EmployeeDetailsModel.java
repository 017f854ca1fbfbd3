/*
 * Carries an employee's login profile, contact details and role and organisation identifiers
 * parsed from JSON. Every one of its twelve fields has both Expose and SerializedName. It is
 * therefore read and written the same way whether or not the Gson instance excludes fields without
 * Expose. The accessors are pass-throughs, and getID always returns null.
 */
package com.calrano.model;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class EmployeeDetailsModel  implements Model {
    /**
     * SerializedName fixes each key regardless of the Java name, so the field emailID maps to
     * EmailID. The Integer fields stay null when their key is absent.
     */
    @Expose
    @SerializedName("EmailID")
    private String emailID;
    @Expose
    @SerializedName("EmployeeCode")
    private String employeeCode;
    @Expose
    @SerializedName("EmployeeDisplayName")
    private String employeeDisplayName;
    @Expose
    @SerializedName("EmployeeId")
    private Integer employeeId;
    @Expose
    @SerializedName("EmployeeProfileId")
    private Integer employeeProfileId;
    @Expose
    @SerializedName("LoginId")
    private String loginId;
    @Expose
    @SerializedName("MasterRoleId")
    private Integer masterRoleId;
    @Expose
    @SerializedName("MobileNumber")
    private String mobileNumber;
    /**
     * The key is OTPId, and the accessors follow the field as getoTPId and setoTPId. Gson reads
     * fields directly, so these accessor names have no effect on the JSON.
     */
    @Expose
    @SerializedName("OTPId")
    private Integer oTPId;
    @Expose
    @SerializedName("OrganizationId")
    private Integer organizationId;
    @Expose
    @SerializedName("RoleId")
    private Integer roleId;
    @Expose
    @SerializedName("StatusID")
    private Integer statusID;

    public String getEmailID() {
        return emailID;
    }

    public void setEmailID(String emailID) {
        this.emailID = emailID;
    }

    public String getEmployeeCode() {
        return employeeCode;
    }

    public void setEmployeeCode(String employeeCode) {
        this.employeeCode = employeeCode;
    }

    public String getEmployeeDisplayName() {
        return employeeDisplayName;
    }

    public void setEmployeeDisplayName(String employeeDisplayName) {
        this.employeeDisplayName = employeeDisplayName;
    }

    public Integer getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(Integer employeeId) {
        this.employeeId = employeeId;
    }

    public Integer getEmployeeProfileId() {
        return employeeProfileId;
    }

    public void setEmployeeProfileId(Integer employeeProfileId) {
        this.employeeProfileId = employeeProfileId;
    }

    /**
     * Returns null for every instance rather than employeeId or employeeProfileId, so any lookup
     * by getID gets no key from this class.
     */
    @Override
    public Integer getID() {
        return null;
    }

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public Integer getMasterRoleId() {
        return masterRoleId;
    }

    public void setMasterRoleId(Integer masterRoleId) {
        this.masterRoleId = masterRoleId;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public Integer getoTPId() {
        return oTPId;
    }

    public void setoTPId(Integer oTPId) {
        this.oTPId = oTPId;
    }

    public Integer getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(Integer organizationId) {
        this.organizationId = organizationId;
    }

    public Integer getRoleId() {
        return roleId;
    }

    public void setRoleId(Integer roleId) {
        this.roleId = roleId;
    }

    public Integer getStatusID() {
        return statusID;
    }

    public void setStatusID(Integer statusID) {
        this.statusID = statusID;
    }

}
