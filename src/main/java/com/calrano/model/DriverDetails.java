/*
 * Holds one driver or employee record as delivered in JSON, with each field bound to a server key
 * by its SerializedName annotation, so the Java names can differ from the wire names. Gson fills
 * the private fields by reflection. Keep stops the shrinker from stripping or renaming the class,
 * which that reflection relies on. The getters and setters are plain pass-throughs with no checks
 * or copies, and getID always returns null. Fields typed Object accept whatever JSON shape
 * arrives, while the nested emplogin object is parsed into a RegisterUserModel.
 */
package com.calrano.model;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class DriverDetails implements Model {


    /**
     * Numeric fields use Integer rather than int, so a key that is missing from the JSON, or sent
     * as null, stays null instead of becoming 0. Callers must null-check before unboxing, or a
     * NullPointerException follows.
     */
    @SerializedName("ActionID")
    private Integer actionID;
    /**
     * Fields declared as Object get Gson's generic mapping. A JSON string becomes a String and any
     * number becomes a Double, so 5 arrives as 5.0. True or false becomes a Boolean, an object
     * becomes a LinkedTreeMap and an array becomes an ArrayList, so readers must check the type
     * before casting.
     */
    @SerializedName("Comments")
    private Object comments;
    @SerializedName("CorporateCode")
    private Object corporateCode;
    @SerializedName("CorporateID")
    private Integer corporateID;
    @SerializedName("CorporateName")
    private Object corporateName;
    @SerializedName("CreatedBy")
    private Integer createdBy;
    @SerializedName("CreatedOn")
    private Object createdOn;
    /**
     * The JSON key is DOB, the field is dOB and the accessors are getDOB and setDOB. Gson reads
     * the field rather than the accessors, so renaming either accessor leaves the wire format
     * unchanged.
     */
    @SerializedName("DOB")
    private Object dOB;
    @SerializedName("DrivingLicenseNo")
    private String drivingLicenseNo;
    @SerializedName("EmailID")
    private String emailID;
    /**
     * The lowercase key emplogin maps a nested JSON object into a full RegisterUserModel, and a
     * missing key leaves it null.
     */
    @SerializedName("emplogin")
    private RegisterUserModel emplogin;
    @SerializedName("EmployeeCode")
    private String employeeCode;
    @SerializedName("EmployeeDisplayName")
    private String employeeDisplayName;
    @SerializedName("EmployeeFirstName")
    private String employeeFirstName;
    @SerializedName("EmployeeId")
    private Integer employeeId;
    @SerializedName("EmployeeLastName")
    private String employeeLastName;
    @SerializedName("EmployeeMiddleName")
    private String employeeMiddleName;
    @SerializedName("EmployeeProfileId")
    private Integer employeeProfileId;
    @SerializedName("EmployeeType")
    private Object employeeType;
    @SerializedName("EmployeeTypeId")
    private Integer employeeTypeId;

    /**
     * Assignment is described by two separate keys, a Boolean here and an Integer status below.
     * Each is stored exactly as sent, and the class never derives one from the other.
     */
    @SerializedName("IsCurrentlyAssign")
    private Boolean isCurrentlyAssign;

    @SerializedName("IsCurrentlyAssignStatus")
    private Integer isCurrentlyAssignStatus;
    /**
     * A missing IsSelected key gives null, not false, so a check such as
     * Boolean.TRUE.equals(getIsSelected()) avoids unboxing a null.
     */
    @SerializedName("IsSelected")
    private Boolean isSelected;
    @SerializedName("ItemId")
    private Integer itemId;
    @SerializedName("MobileNumber")
    private String mobileNumber;
    @SerializedName("OneTimePassword")
    private Object oneTimePassword;
    @SerializedName("OrganizationId")
    private Integer organizationId;
    @SerializedName("PanNo")
    private String panNo;
    @SerializedName("RelationID")
    private Integer relationID;
    @SerializedName("ReportingManager")
    private Object reportingManager;
    @SerializedName("ReportingManagerId")
    private Integer reportingManagerId;
    @SerializedName("RoleId")
    private Integer roleId;
    @SerializedName("RoleName")
    private Object roleName;
    @SerializedName("StatusID")
    private Integer statusID;
    @SerializedName("StatusName")
    private Object statusName;
    @SerializedName("VehicleNumber")
    private Object vehicleNumber;
    /**
     * The key is spelled vehicls and must stay that way to match the JSON. With the null
     * initializer, no list exists until Gson sees the key or setVehicls is called. Because the
     * element type is Object, each entry is a map, string, Double or similar under the generic
     * mapping.
     */
    @SerializedName("vehicls")
    private List<Object> vehicls = null;

    public Integer getActionID() {
        return actionID;
    }

    public void setActionID(Integer actionID) {
        this.actionID = actionID;
    }

    public Object getComments() {
        return comments;
    }

    public void setComments(Object comments) {
        this.comments = comments;
    }

    public Object getCorporateCode() {
        return corporateCode;
    }

    public void setCorporateCode(Object corporateCode) {
        this.corporateCode = corporateCode;
    }

    public Integer getCorporateID() {
        return corporateID;
    }

    public void setCorporateID(Integer corporateID) {
        this.corporateID = corporateID;
    }

    public Object getCorporateName() {
        return corporateName;
    }

    public void setCorporateName(Object corporateName) {
        this.corporateName = corporateName;
    }

    public Integer getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(Integer createdBy) {
        this.createdBy = createdBy;
    }

    public Object getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(Object createdOn) {
        this.createdOn = createdOn;
    }

    public Object getDOB() {
        return dOB;
    }

    public void setDOB(Object dOB) {
        this.dOB = dOB;
    }

    public String getDrivingLicenseNo() {
        return drivingLicenseNo;
    }

    public void setDrivingLicenseNo(String drivingLicenseNo) {
        this.drivingLicenseNo = drivingLicenseNo;
    }

    public String getEmailID() {
        return emailID;
    }

    public void setEmailID(String emailID) {
        this.emailID = emailID;
    }

    /**
     * Returns the very instance stored by Gson or by setEmplogin, so changing it through this
     * reference also changes this record.
     */
    public RegisterUserModel getEmplogin() {
        return emplogin;
    }

    public void setEmplogin(RegisterUserModel emplogin) {
        this.emplogin = emplogin;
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

    public String getEmployeeFirstName() {
        return employeeFirstName;
    }

    public void setEmployeeFirstName(String employeeFirstName) {
        this.employeeFirstName = employeeFirstName;
    }

    public Integer getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(Integer employeeId) {
        this.employeeId = employeeId;
    }

    public String getEmployeeLastName() {
        return employeeLastName;
    }

    public void setEmployeeLastName(String employeeLastName) {
        this.employeeLastName = employeeLastName;
    }

    public String getEmployeeMiddleName() {
        return employeeMiddleName;
    }

    public void setEmployeeMiddleName(String employeeMiddleName) {
        this.employeeMiddleName = employeeMiddleName;
    }

    public Integer getEmployeeProfileId() {
        return employeeProfileId;
    }

    public void setEmployeeProfileId(Integer employeeProfileId) {
        this.employeeProfileId = employeeProfileId;
    }

    public Object getEmployeeType() {
        return employeeType;
    }

    public void setEmployeeType(Object employeeType) {
        this.employeeType = employeeType;
    }

    public Integer getEmployeeTypeId() {
        return employeeTypeId;
    }

    public void setEmployeeTypeId(Integer employeeTypeId) {
        this.employeeTypeId = employeeTypeId;
    }

    /**
     * Satisfies Model but returns null for every instance. The record's own identifiers are read
     * through getEmployeeId, getItemId and the other Integer getters.
     */
    @Override
    public Integer getID() {
        return null;
    }

    public Boolean getIsCurrentlyAssign() {
        return isCurrentlyAssign;
    }

    public void setIsCurrentlyAssign(Boolean isCurrentlyAssign) {
        this.isCurrentlyAssign = isCurrentlyAssign;
    }

    public Integer getIsCurrentlyAssignStatus() {
        return isCurrentlyAssignStatus;
    }

    public void setIsCurrentlyAssignStatus(Integer isCurrentlyAssignStatus) {
        this.isCurrentlyAssignStatus = isCurrentlyAssignStatus;
    }

    public Boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(Boolean isSelected) {
        this.isSelected = isSelected;
    }

    public Integer getItemId() {
        return itemId;
    }

    public void setItemId(Integer itemId) {
        this.itemId = itemId;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public Object getOneTimePassword() {
        return oneTimePassword;
    }

    public void setOneTimePassword(Object oneTimePassword) {
        this.oneTimePassword = oneTimePassword;
    }

    public Integer getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(Integer organizationId) {
        this.organizationId = organizationId;
    }

    public String getPanNo() {
        return panNo;
    }

    public void setPanNo(String panNo) {
        this.panNo = panNo;
    }

    public Integer getRelationID() {
        return relationID;
    }

    public void setRelationID(Integer relationID) {
        this.relationID = relationID;
    }

    public Object getReportingManager() {
        return reportingManager;
    }

    public void setReportingManager(Object reportingManager) {
        this.reportingManager = reportingManager;
    }

    public Integer getReportingManagerId() {
        return reportingManagerId;
    }

    public void setReportingManagerId(Integer reportingManagerId) {
        this.reportingManagerId = reportingManagerId;
    }

    public Integer getRoleId() {
        return roleId;
    }

    public void setRoleId(Integer roleId) {
        this.roleId = roleId;
    }

    public Object getRoleName() {
        return roleName;
    }

    public void setRoleName(Object roleName) {
        this.roleName = roleName;
    }

    public Integer getStatusID() {
        return statusID;
    }

    public void setStatusID(Integer statusID) {
        this.statusID = statusID;
    }

    public Object getStatusName() {
        return statusName;
    }

    public void setStatusName(Object statusName) {
        this.statusName = statusName;
    }

    public Object getVehicleNumber() {
        return vehicleNumber;
    }

    public void setVehicleNumber(Object vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }

    /**
     * Hands back the stored list itself, not a copy, and returns null when the key was absent and
     * no setter has run.
     */
    public List<Object> getVehicls() {
        return vehicls;
    }

    public void setVehicls(List<Object> vehicls) {
        this.vehicls = vehicls;
    }

}
