/*
 * Holds one flat set of user, login, vehicle, role, corporate and error fields that Gson reads
 * from and writes to JSON. Most fields have no @SerializedName, so the exact field name, capitals
 * included, is the JSON key, and renaming a field changes the wire format. The accessors only read
 * or write their field. There are two exceptions: getID always returns null, and
 * getCorporateDetails copies ids from the UserRoles list onto the corporate fields. That means
 * UserRoles must be filled before getCorporateDetails is called.
 */
package com.calrano.model;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.SerializedName;

import com.google.gson.JsonObject;

import java.util.List;

@Keep
public class RegisterUserModel implements Model {
    /**
     * Gson maps private fields just as it maps public ones. Visibility only decides whether other
     * Java code must go through the setter. The public fields can be assigned directly, without
     * their setters.
     */
    private String AadharNo;
    public int ActionID;
    public String Address;
    public String Balance;
    public String CPOCode;
    private int CPOId;
    public String CnfLoginPassword;
    private String CompanyAddress;
    private String CompanyName;
    /**
     * ConnectorTypeID and ConnectorTypeId are two separate fields and two separate JSON keys that
     * differ only in case. Each has its own getter and setter, and setting one leaves the other
     * unchanged.
     */
    public int ConnectorTypeID;
    public int ConnectorTypeId;
    public String CorporateCode;
    public long CorporateID;
    public int CreatedBy;
    public String CreatedOn;
    public String DOB;
    public String DrivingLicenseNo;
    /**
     * Email and EmailID are likewise independent fields with separate keys and accessors. Filling
     * one does not fill the other.
     */
    public String Email;
    public String EmailID;
    public String EmployeeDisplayName;
    public int EmployeeId;
    public String Employeecode;
    /**
     * ErrorCode stays 0 when the JSON has no such key, because it is a primitive int.
     */
    private int ErrorCode;
    /**
     * The JSON key is the singular "ErrorDetail", which is the field's own name, even though the
     * accessors are called getErrorDetails and setErrorDetails. ResponseModel, by contrast, maps
     * the plural "ErrorDetails".
     */
    private String ErrorDetail;
    public String ExistingEmailID;
    public int ExistingMobileNo;
    private String IndividualGSTIN;
    public boolean IsCPOUser;
    public String LoginId;
    public String LoginPassword;
    public int ManufacturerId;
    public int MasterRoleID;
    /**
     * MessageOver is a Boolean object, not a primitive, so a missing key leaves it null rather
     * than false. Callers that unbox it to boolean get a NullPointerException in that case.
     */
    public Boolean MessageOver;
    public String MobileNumber;
    public int ModelId;
    public String NewLoginPassword;
    public String OneTimePassword;
    public int OrganizationId;
    public String RefreshToken;
    public int ReportingManagerId;
    public int RoleID;
    public int RoleLevelId;
    public String RoleName;
    public String SiteUrl;
    public int StatusID;
    private String Token;
    public boolean VINExist;
    public String VINNumber;
    public String VehicleNumber;
    public int WrongCPOCode;
    /**
     * IsDefaultGSTIN is a nullable Boolean for the same reason. Its accessors drop the "Is" and
     * are named getDefaultGSTIN and setDefaultGSTIN.
     */
    private Boolean IsDefaultGSTIN;
    public  int EmployeeTypeId;
    private int VehicleTypeId;
    private int VTypeId;
    private int ProductId;

    /**
     * The annotation fixes the key as "PIN", so the Java field could be renamed without changing
     * the JSON.
     */
    @SerializedName("PIN")
    private String PIN;

    /**
     * UserRoles is null until it is set or deserialized. getCorporateDetails iterates over it and
     * does not check for null.
     */
    private List<UserAssignedRoles> UserRoles;

    /**
     * The three corporate* fields start with a lowercase letter, unlike their neighbours, so their
     * JSON keys are lowercase too. getCorporateDetails fills corporateMasterRoleId and
     * corporateRoleId from the matching role.
     */
    private int corporateMasterRoleId;
    private int corporateRoleId;

    /**
     * Nothing in this class derives corporateEmpId. It changes only through setCorporateEmpId or
     * deserialization.
     */
    private int corporateEmpId;

    private boolean IsEndUser;



    /**
     * Returns the primitive VINExist, which is false when it was never set.
     */
    public boolean getVINExist() {
        return this.VINExist;
    }

    public void setVINExist(boolean VINExist) {
        this.VINExist = VINExist;
    }

    public int getExistingMobileNo() {
        return this.ExistingMobileNo;
    }

    public void setExistingMobileNo(int existingMobileNo) {
        this.ExistingMobileNo = existingMobileNo;
    }

    public String getExistingEmailID() {
        return this.ExistingEmailID;
    }

    public void setExistingEmailID(String existingEmailID) {
        this.ExistingEmailID = existingEmailID;
    }

    public JsonObject getEmplogin() {
        return this.emplogin;
    }

    public void setEmplogin(JsonObject emplogin) {
        this.emplogin = emplogin;
    }

    /**
     * Gson skips transient fields by default, so emplogin is neither sent nor filled from JSON. It
     * holds only what setEmplogin stores.
     */
    public transient JsonObject emplogin;

    public int getErrorCode() {
        return this.ErrorCode;
    }

    public void setErrorCode(int errorCode) {
        this.ErrorCode = errorCode;
    }

    /**
     * Reads the ErrorDetail field, whose key is singular despite this method's plural name.
     */
    public String getErrorDetails() {
        return this.ErrorDetail;
    }

    public void setErrorDetails(String errorDetails) {
        this.ErrorDetail = errorDetails;
    }

    public int getWrongCPOCode() {
        return this.WrongCPOCode;
    }

    public void setWrongCPOCode(int wrongCPOCode) {
        this.WrongCPOCode = wrongCPOCode;
    }

    public int getCPOId() {
        return this.CPOId;
    }

    public void setCPOId(int CPOId) {
        this.CPOId = CPOId;
    }

    public String getEmailID() {
        return this.EmailID;
    }

    public void setEmailID(String emailID) {
        this.EmailID = emailID;
    }

    public String getMobileNumber() {
        return this.MobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.MobileNumber = mobileNumber;
    }

    public String getLoginId() {
        return this.LoginId;
    }

    public void setLoginId(String loginId) {
        this.LoginId = loginId;
    }

    public int getOrganizationId() {
        return this.OrganizationId;
    }

    public void setOrganizationId(int organizationId) {
        this.OrganizationId = organizationId;
    }

    public String getAadharNo() {
        return this.AadharNo;
    }

    public void setAadharNo(String aadharNo) {
        this.AadharNo = aadharNo;
    }

    public String getOneTimePassword() {
        return this.OneTimePassword;
    }

    public void setOneTimePassword(String OTP) {
        this.OneTimePassword = OTP;
    }

    public String getNewLoginPassword() {
        return this.NewLoginPassword;
    }

    public void setNewLoginPassword(String loginPassword) {
        this.NewLoginPassword = loginPassword;
    }

    public String getCnfLoginPassword() {
        return this.CnfLoginPassword;
    }

    public void setCnfLoginPassword(String cnfLoginPassword) {
        this.CnfLoginPassword = cnfLoginPassword;
    }

    public String getAddress() {
        return this.Address;
    }

    public void setAddress(String address) {
        this.Address = address;
    }

    public String getEmail() {
        return this.Email;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }

    public String getDOB() {
        return this.DOB;
    }

    public void setDOB(String DOB) {
        this.DOB = DOB;
    }

    public String getDrivingLicenseNo() {
        return this.DrivingLicenseNo;
    }

    public void setDrivingLicenseNo(String drivingLicenseNo) {
        this.DrivingLicenseNo = drivingLicenseNo;
    }

    public int getRoleLevelId() {
        return this.RoleLevelId;
    }

    public void setRoleLevelId(int roleLevelId) {
        this.RoleLevelId = roleLevelId;
    }

    public int getRoleID() {
        return this.RoleID;
    }

    public void setRoleID(int roleID) {
        this.RoleID = roleID;
    }

    public String getRoleName() {
        return this.RoleName;
    }

    public void setRoleName(String roleName) {
        this.RoleName = roleName;
    }

    public int getMasterRoleID() {
        return this.MasterRoleID;
    }

    public void setMasterRoleID(int masterRoleID) {
        this.MasterRoleID = masterRoleID;
    }

    public Boolean getMessageOver() {
        return this.MessageOver;
    }

    public void setMessageOver(Boolean messageOver) {
        this.MessageOver = messageOver;
    }

    public String getCompanyAddress() {
        return this.CompanyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.CompanyAddress = companyAddress;
    }

    public String getCompanyName() {
        return this.CompanyName;
    }

    public void setCompanyName(String companyName) {
        this.CompanyName = companyName;
    }

    public String getIndividualGSTIN() {
        return this.IndividualGSTIN;
    }

    public void setIndividualGSTIN(String individualGSTIN) {
        this.IndividualGSTIN = individualGSTIN;
    }

    /**
     * Reads the IsCPOUser field. The JSON key keeps the "Is" prefix even though the accessor pair
     * drops it.
     */
    public boolean isCPOUser() {
        return this.IsCPOUser;
    }

    public void setCPOUser(boolean CPOUser) {
        this.IsCPOUser = CPOUser;
    }

    public String getVehicleNumber() {
        return this.VehicleNumber;
    }

    public void setVehicleNumber(String vehicleNumber) {
        this.VehicleNumber = vehicleNumber;
    }

    public String getVINNumber() {
        return this.VINNumber;
    }

    public void setVINNumber(String VINNumber) {
        this.VINNumber = VINNumber;
    }

    public String getLoginPassword() {
        return this.LoginPassword;
    }

    public void setLoginPassword(String loginPassword) {
        this.LoginPassword = loginPassword;
    }

    public String getEmployeecode() {
        return this.Employeecode;
    }

    public void setEmployeecode(String employeecode) {
        this.Employeecode = employeecode;
    }

    public String getCorporateCode() {
        return this.CorporateCode;
    }

    public void setCorporateCode(String corporateCode) {
        this.CorporateCode = corporateCode;
    }

    public int getConnectorTypeID() {
        return ConnectorTypeID;
    }

    public void setConnectorTypeID(int connectorTypeID) {
        ConnectorTypeID = connectorTypeID;
    }

    public String getCPOCode() {
        return CPOCode;
    }

    public void setCPOCode(String CPOCode) {
        this.CPOCode = CPOCode;
    }

    public int getConnectorTypeId() {
        return ConnectorTypeId;
    }

    public void setConnectorTypeId(int connectorTypeId) {
        ConnectorTypeId = connectorTypeId;
    }

    public int getActionID() {
        return ActionID;
    }

    public void setActionID(int actionID) {
        ActionID = actionID;
    }

    /**
     * Meets the Model contract without supplying an identifier. Callers always get null and must
     * not unbox it to int.
     */
    @Override
    public Integer getID() {
        return null;
    }

    public String getBalance() {
        return Balance;
    }

    public void setBalance(String balance) {
        Balance = balance;
    }

    public String getEmployeeDisplayName() {
        return EmployeeDisplayName;
    }

    public void setEmployeeDisplayName(String employeeDisplayName) {
        EmployeeDisplayName = employeeDisplayName;
    }

    public int getEmployeeId() {
        return EmployeeId;
    }

    public void setEmployeeId(int employeeId) {
        EmployeeId = employeeId;
    }

    public int getReportingManagerId() {
        return ReportingManagerId;
    }

    public void setReportingManagerId(int reportingManagerId) {
        ReportingManagerId = reportingManagerId;
    }

    public int getModelId() {
        return ModelId;
    }

    public void setModelId(int modelId) {
        ModelId = modelId;
    }

    public int getManufacturerId() {
        return ManufacturerId;
    }

    public void setManufacturerId(int manufacturerId) {
        ManufacturerId = manufacturerId;
    }

    public int getVehicleTypeId() {
        return VehicleTypeId;
    }

    public void setVehicleTypeId(int vehicleTypeId) {
        VehicleTypeId = vehicleTypeId;
    }

    public int getVTypeId() {
        return VTypeId;
    }

    public void setVTypeId(int VTypeId) {
        this.VTypeId = VTypeId;
    }

    public String getPIN() {
        return PIN;
    }

    public void setPIN(String PIN) {
        this.PIN = PIN;
    }

    public String getSiteUrl() {
        return SiteUrl;
    }

    public void setSiteUrl(String siteUrl) {
        this.SiteUrl = siteUrl;
    }

    public String getRefreshToken() {
        return RefreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.RefreshToken = refreshToken;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        this.Token = token;
    }

    public int getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(int createdBy) {
        this.CreatedBy = createdBy;
    }

    public String getCreatedOn() {
        return CreatedOn;
    }

    public void setCreatedOn(String createdOn) {
        this.CreatedOn = createdOn;
    }

    public int getStatusID() {
        return StatusID;
    }

    public void setStatusID(int statusID) {
        this.StatusID = statusID;
    }

    public int getEmployeeTypeId() {
        return EmployeeTypeId;
    }

    public void setEmployeeTypeId(int employeeTypeId) {
        EmployeeTypeId = employeeTypeId;
    }

    public Boolean getDefaultGSTIN() {
        return IsDefaultGSTIN;
    }

    public void setDefaultGSTIN(Boolean defaultGSTIN) {
        IsDefaultGSTIN = defaultGSTIN;
    }

    public List<UserAssignedRoles> getUserRoles() {
        return UserRoles;
    }

    public void setUserRoles(List<UserAssignedRoles> userRoles) {
        UserRoles = userRoles;
    }

    public int getCorporateMasterRoleId() {
        return corporateMasterRoleId;
    }

    public void setCorporateMasterRoleId(int corporateMasterRoleId) {
        this.corporateMasterRoleId = corporateMasterRoleId;
    }

    /**
     * CorporateID is a long, but getCorporateDetails fills it from an int value.
     */
    public long getCorporateID() {
        return CorporateID;
    }


    public void setCorporateID(long corporateID) {
        this.CorporateID = corporateID;
    }

    public int getCorporateRoleId() {
        return corporateRoleId;
    }

    public void setCorporateRoleId(int corporateRoleId) {
        this.corporateRoleId = corporateRoleId;
    }

    /**
     * Despite the get prefix, this method returns nothing; it mutates this object. It walks
     * UserRoles in list order and, for each role whose corporate id is above zero, copies that
     * role's master role id, corporate id and role id onto this object. Each match overwrites the
     * previous one, so the last matching role wins. For example, roles with corporate ids 0, 5 and
     * 9 leave CorporateID at 9. If no role matches, the three fields keep their earlier values,
     * which are 0 by default.
     */
    public void getCorporateDetails() {
        // The enhanced for loop throws a NullPointerException if UserRoles is null, so the list
        // must be set first.
        for (UserAssignedRoles role: getUserRoles()){
            // intValue() throws a NullPointerException on a role whose corporate id is null. Ids
            // of zero or below are skipped.
            if (role.getCorporateId().intValue()>0){
                setCorporateMasterRoleId(role.getMasterRoleID());
                // The int from intValue() is widened to long for setCorporateID.
                setCorporateID(role.getCorporateId().intValue());
                setCorporateRoleId(role.getRoleID());
            }
        }
    }

    public int getProductId() {
        return ProductId;
    }

    public void setProductId(int productId) {
        ProductId = productId;
    }

    public int getCorporateEmpId() {
        return corporateEmpId;
    }

    public void setCorporateEmpId(int corporateEmpId) {
        this.corporateEmpId = corporateEmpId;
    }

    /**
     * Reads IsEndUser, which is false unless it was set or deserialized as true.
     */
    public boolean isEndUser() {
        return IsEndUser;
    }

    public void setEndUser(boolean endUser) {
        IsEndUser = endUser;
    }

}
