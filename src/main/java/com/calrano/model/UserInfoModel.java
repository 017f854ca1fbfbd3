/*
 * A Gson-mapped record of one user's account and profile data, with a private field for each JSON
 * key and a plain getter and setter for each field. Gson fills the fields by reflection, keyed by
 * each @SerializedName value, and the app reads and updates them through the accessors. The only
 * accessor that does more than pass a value through is getAppLanguage, which swaps a null or empty
 * language for "en" and writes that back into the field. getID, from the Model interface, returns
 * null rather than any stored id.
 */
package com.calrano.model;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class UserInfoModel implements Model {
    @Expose
    @SerializedName("ActionID")
    private Integer actionID;
    @Expose
    @SerializedName("Address")
    private String address;
    @Expose
    @SerializedName("AppLanguage")
    private String appLanguage;
    /**
     * The explicit null initializer matches the default, so this getter returns null unless the
     * JSON carries the key or setAuthenticationRFIDQrCodeModel is called. Elements are typed
     * Object, so their shape is whatever Gson builds from the JSON.
     */
    @Expose
    @SerializedName("authenticationRFIDQrCodeModel")
    private List<Object> authenticationRFIDQrCodeModel = null;
    /**
     * Balance is a Double that can be null, so unboxing it into a double throws a
     * NullPointerException when the server omits the key.
     */
    @Expose
    @SerializedName("Balance")
    private Double Balance;
    @Expose
    @SerializedName("IsCharging")
    private Boolean IsCharging;
    @Expose
    @SerializedName("CheckBoxForBatteryDetails")
    private Boolean checkBoxForBatteryDetails;
    @Expose
    @SerializedName("Comments")
    private String comments;
    @Expose
    @SerializedName("CompanyAddress")
    private String CompanyAddress;
    @Expose
    @SerializedName("CompanyName")
    private String CompanyName;
    @Expose
    @SerializedName("ConnectorTypeId")
    private Integer connectorTypeId;
    /**
     * Fields declared as Object get whatever Gson builds for the raw JSON: a String, a Double for
     * any number, a Boolean, a List or a map for a nested object. Callers must check the runtime
     * type before casting, because, for example, a numeric code arrives as 12.0 and not as 12.
     */
    @Expose
    @SerializedName("CorporateCode")
    private Object corporateCode;
    @Expose
    @SerializedName("CorporateID")
    private Integer corporateID;
    @Expose
    @SerializedName("CorporateName")
    private Object corporateName;
    @Expose
    @SerializedName("CreatedBy")
    private Integer createdBy;
    @Expose
    @SerializedName("CreatedOn")
    private Object createdOn;
    @Expose
    @SerializedName("IsCurrentlyAssign")
    private Boolean isCurrentlyAssign;
    @Expose
    @SerializedName("IsDefaultGSTIN")
    private Boolean IsDefaultGSTIN;
    @Expose
    @SerializedName("DrivingLicenseNo")
    private String drivingLicenseNo;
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
    @SerializedName("EmployeeFirstName")
    private String employeeFirstName;
    @Expose
    @SerializedName("EmployeeId")
    private Integer employeeId;
    @Expose
    @SerializedName("EmployeeLastName")
    private String employeeLastName;
    @Expose
    @SerializedName("EmployeeMiddleName")
    private String employeeMiddleName;
    @Expose
    @SerializedName("EmployeeProfileId")
    private Integer employeeProfileId;
    @Expose
    @SerializedName("EmployeeType")
    private Object employeeType;
    @Expose
    @SerializedName("EmployeeTypeId")
    private Integer employeeTypeId;
    /**
     * GridFilters is a nested JSON object that Gson deserializes into its own type. It stays null
     * when the key is missing.
     */
    @Expose
    @SerializedName("GridFilters")
    private GridFilters gridFilters;
    @Expose
    @SerializedName("IndividualGSTIN")
    private String IndividualGSTIN;
    @Expose
    @SerializedName("IsCurrentlyAssignStatus")
    private Integer isCurrentlyAssignStatus;
    @Expose
    @SerializedName("ItemId")
    private Integer itemId;
    @Expose
    @SerializedName("LoginId")
    private Object loginId;
    @Expose
    @SerializedName("LoginPassword")
    private Object loginPassword;
    /**
     * MaxVehicleCount is a primitive int, unlike the other numeric fields. A missing or null key
     * leaves it at 0 instead of null, so callers can't tell "absent" from an actual 0.
     */
    @Expose
    @SerializedName("MaxVehicleCount")
    private int MaxVehicleCount;
    @Expose
    @SerializedName("MobileNumber")
    private String mobileNumber;
    @Expose
    @SerializedName("OneTimePassword")
    private String oneTimePassword;
    @Expose
    @SerializedName("OrganizationId")
    private Integer organizationId;
    /**
     * The OTP expiry is an Integer and the generation time is a String, both stored exactly as
     * received. No time arithmetic or date parsing happens in this class.
     */
    @Expose
    @SerializedName("OtpExpireTime")
    private Integer otpExpireTime;
    @Expose
    @SerializedName("OtpGeneratedOn")
    private String otpGeneratedOn;
    @Expose
    @SerializedName("PanNo")
    private String panNo;
    @Expose
    @SerializedName("RelationID")
    private Integer relationID;
    @Expose
    @SerializedName("ReportingManager")
    private Object reportingManager;
    @Expose
    @SerializedName("ReportingManagerId")
    private Integer reportingManagerId;
    @Expose
    @SerializedName("RoleId")
    private Integer roleId;
    @Expose
    @SerializedName("RoleName")
    private Object roleName;
    @Expose
    @SerializedName("IsSelected")
    private Boolean isSelected;
    @Expose
    @SerializedName("StatusID")
    private Integer statusID;
    @Expose
    @SerializedName("StatusName")
    private Object statusName;
    @Expose
    @SerializedName("IsSwapping")
    private Boolean IsSwapping;
    @Expose
    @SerializedName("PIN")
    private String PIN;
    @Expose
    @SerializedName("VehicleNumber")
    private String vehicleNumber;
    @Expose
    @SerializedName("DOB")
    private String dOB;

    public Integer getActionID() {
        return actionID;
    }

    public String getAddress() {
        return address;
    }

    /**
     * The default is applied lazily and written back into the field, so after the first call a
     * later serialization also sends "en". For example, null or "" returns "en", while " " (a
     * single space) doesn't match the empty-string test and is returned unchanged.
     */
    public String getAppLanguage() {
        if (appLanguage == null || appLanguage.equalsIgnoreCase("")) {
            appLanguage = "en";
        }
        return appLanguage;
    }

    public List<Object> getAuthenticationRFIDQrCodeModel() {
        return authenticationRFIDQrCodeModel;
    }

    /**
     * This may return null (see the field note), so compare before unboxing.
     */
    public Double getBalance() {
        return Balance;
    }

    /**
     * The Boolean getters drop the "Is" prefix from the field names. Gson works on the fields and
     * not on these methods, so the JSON keys stay as annotated.
     */
    public Boolean getCharging() {
        return IsCharging;
    }

    public Boolean getCheckBoxForBatteryDetails() {
        return checkBoxForBatteryDetails;
    }

    public String getComments() {
        return comments;
    }

    public String getCompanyAddress() {
        return CompanyAddress;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public Integer getConnectorTypeId() {
        return connectorTypeId;
    }

    public Object getCorporateCode() {
        return corporateCode;
    }

    public Integer getCorporateID() {
        return corporateID;
    }

    public Object getCorporateName() {
        return corporateName;
    }

    public Integer getCreatedBy() {
        return createdBy;
    }

    public Object getCreatedOn() {
        return createdOn;
    }

    public Boolean getCurrentlyAssign() {
        return isCurrentlyAssign;
    }

    public Boolean getDefaultGSTIN() {
        return IsDefaultGSTIN;
    }

    public String getDrivingLicenseNo() {
        return drivingLicenseNo;
    }

    public String getEmailID() {
        return emailID;
    }

    public String getEmployeeCode() {
        return employeeCode;
    }

    public String getEmployeeDisplayName() {
        return employeeDisplayName;
    }

    public String getEmployeeFirstName() {
        return employeeFirstName;
    }

    public Integer getEmployeeId() {
        return employeeId;
    }

    public String getEmployeeLastName() {
        return employeeLastName;
    }

    public String getEmployeeMiddleName() {
        return employeeMiddleName;
    }

    public Integer getEmployeeProfileId() {
        return employeeProfileId;
    }

    public Object getEmployeeType() {
        return employeeType;
    }

    public Integer getEmployeeTypeId() {
        return employeeTypeId;
    }

    public GridFilters getGridFilters() {
        return gridFilters;
    }

    /**
     * This implements the Model contract but always returns null. None of the numeric ids here
     * (employeeId, itemId and so on) are exposed through Model, so code that works only through
     * the interface gets no identifier.
     */
    @Override
    public Integer getID() {
        return null;
    }

    public String getIndividualGSTIN() {
        return IndividualGSTIN;
    }

    public Integer getIsCurrentlyAssignStatus() {
        return isCurrentlyAssignStatus;
    }

    public Integer getItemId() {
        return itemId;
    }

    public Object getLoginId() {
        return loginId;
    }

    public Object getLoginPassword() {
        return loginPassword;
    }

    public int getMaxVehicleCount() {
        return MaxVehicleCount;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getOneTimePassword() {
        return oneTimePassword;
    }

    public Integer getOrganizationId() {
        return organizationId;
    }

    public Integer getOtpExpireTime() {
        return otpExpireTime;
    }

    public String getOtpGeneratedOn() {
        return otpGeneratedOn;
    }

    public String getPIN() {
        return PIN;
    }

    public String getPanNo() {
        return panNo;
    }

    public Integer getRelationID() {
        return relationID;
    }

    public Object getReportingManager() {
        return reportingManager;
    }

    public Integer getReportingManagerId() {
        return reportingManagerId;
    }

    public Integer getRoleId() {
        return roleId;
    }

    public Object getRoleName() {
        return roleName;
    }

    public Boolean getSelected() {
        return isSelected;
    }

    public Integer getStatusID() {
        return statusID;
    }

    public Object getStatusName() {
        return statusName;
    }

    public Boolean getSwapping() {
        return IsSwapping;
    }

    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public String getdOB() {
        return dOB;
    }

    public void setActionID(Integer actionID) {
        this.actionID = actionID;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * The value is stored as given, including null or "". The "en" fallback only takes effect on
     * the next getAppLanguage call.
     */
    public void setAppLanguage(String appLanguage) {
        this.appLanguage = appLanguage;
    }

    /**
     * The list reference is kept as it is, so later changes made through the caller's list are
     * visible through the getter.
     */
    public void setAuthenticationRFIDQrCodeModel(List<Object> authenticationRFIDQrCodeModel) {
        this.authenticationRFIDQrCodeModel = authenticationRFIDQrCodeModel;
    }

    public void setBalance(Double balance) {
        Balance = balance;
    }

    public void setCharging(Boolean charging) {
        IsCharging = charging;
    }

    public void setCheckBoxForBatteryDetails(Boolean checkBoxForBatteryDetails) {
        this.checkBoxForBatteryDetails = checkBoxForBatteryDetails;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setCompanyAddress(String companyAddress) {
        CompanyAddress = companyAddress;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public void setConnectorTypeId(Integer connectorTypeId) {
        this.connectorTypeId = connectorTypeId;
    }

    public void setCorporateCode(Object corporateCode) {
        this.corporateCode = corporateCode;
    }

    public void setCorporateID(Integer corporateID) {
        this.corporateID = corporateID;
    }

    public void setCorporateName(Object corporateName) {
        this.corporateName = corporateName;
    }

    public void setCreatedBy(Integer createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedOn(Object createdOn) {
        this.createdOn = createdOn;
    }

    public void setCurrentlyAssign(Boolean currentlyAssign) {
        isCurrentlyAssign = currentlyAssign;
    }

    public void setDefaultGSTIN(Boolean defaultGSTIN) {
        IsDefaultGSTIN = defaultGSTIN;
    }

    public void setDrivingLicenseNo(String drivingLicenseNo) {
        this.drivingLicenseNo = drivingLicenseNo;
    }

    public void setEmailID(String emailID) {
        this.emailID = emailID;
    }

    public void setEmployeeCode(String employeeCode) {
        this.employeeCode = employeeCode;
    }

    public void setEmployeeDisplayName(String employeeDisplayName) {
        this.employeeDisplayName = employeeDisplayName;
    }

    public void setEmployeeFirstName(String employeeFirstName) {
        this.employeeFirstName = employeeFirstName;
    }

    public void setEmployeeId(Integer employeeId) {
        this.employeeId = employeeId;
    }

    public void setEmployeeLastName(String employeeLastName) {
        this.employeeLastName = employeeLastName;
    }

    public void setEmployeeMiddleName(String employeeMiddleName) {
        this.employeeMiddleName = employeeMiddleName;
    }

    public void setEmployeeProfileId(Integer employeeProfileId) {
        this.employeeProfileId = employeeProfileId;
    }

    public void setEmployeeType(Object employeeType) {
        this.employeeType = employeeType;
    }

    public void setEmployeeTypeId(Integer employeeTypeId) {
        this.employeeTypeId = employeeTypeId;
    }

    public void setGridFilters(GridFilters gridFilters) {
        this.gridFilters = gridFilters;
    }

    public void setIndividualGSTIN(String individualGSTIN) {
        IndividualGSTIN = individualGSTIN;
    }

    public void setIsCurrentlyAssignStatus(Integer isCurrentlyAssignStatus) {
        this.isCurrentlyAssignStatus = isCurrentlyAssignStatus;
    }

    public void setItemId(Integer itemId) {
        this.itemId = itemId;
    }

    public void setLoginId(Object loginId) {
        this.loginId = loginId;
    }

    public void setLoginPassword(Object loginPassword) {
        this.loginPassword = loginPassword;
    }

    /**
     * No range check is made, so negative or zero counts are stored as given.
     */
    public void setMaxVehicleCount(int maxVehicleCount) {
        MaxVehicleCount = maxVehicleCount;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setOneTimePassword(String oneTimePassword) {
        this.oneTimePassword = oneTimePassword;
    }

    public void setOrganizationId(Integer organizationId) {
        this.organizationId = organizationId;
    }

    public void setOtpExpireTime(Integer otpExpireTime) {
        this.otpExpireTime = otpExpireTime;
    }

    public void setOtpGeneratedOn(String otpGeneratedOn) {
        this.otpGeneratedOn = otpGeneratedOn;
    }

    public void setPIN(String PIN) {
        this.PIN = PIN;
    }

    public void setPanNo(String panNo) {
        this.panNo = panNo;
    }

    public void setRelationID(Integer relationID) {
        this.relationID = relationID;
    }

    public void setReportingManager(Object reportingManager) {
        this.reportingManager = reportingManager;
    }

    public void setReportingManagerId(Integer reportingManagerId) {
        this.reportingManagerId = reportingManagerId;
    }

    public void setRoleId(Integer roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(Object roleName) {
        this.roleName = roleName;
    }

    public void setSelected(Boolean selected) {
        isSelected = selected;
    }

    public void setStatusID(Integer statusID) {
        this.statusID = statusID;
    }

    public void setStatusName(Object statusName) {
        this.statusName = statusName;
    }

    public void setSwapping(Boolean swapping) {
        IsSwapping = swapping;
    }

    public void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }

    /**
     * The date of birth is kept as a raw string, with no parsing or format check.
     */
    public void setdOB(String dOB) {
        this.dOB = dOB;
    }
}
