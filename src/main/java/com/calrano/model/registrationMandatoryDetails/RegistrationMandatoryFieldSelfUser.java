/*
 * Stores three booleans for each registration field, saying whether that field is mandatory for
 * each user type, and resolves them through selector methods that take the user type as an int.
 * Each isX(int) method maps 1, 2 and 3 to the self, corporate and guest slots and sends every
 * other value to the self-user slot, so an unknown type is treated as a self user. Each setter
 * writes one slot and leaves the other two of its field unchanged. Booleans start false, so a slot
 * that is never set counts as optional.
 */
package com.calrano.model.registrationMandatoryDetails;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;

/**
 * Mandatory registration fields per user type (1 = self, 2 = corporate, 3 = guest).
 */

@Keep
public class RegistrationMandatoryFieldSelfUser implements Model {

    /**
     * Each field comes as a triple: the unsuffixed name is the self-user slot, and the
     * CoorporateUser and GuestUser suffixes hold the other two types. Keep that spelling
     * consistent with the selectors below.
     */
    private boolean Address;
    private boolean AddressCoorporateUser;
    private boolean AddressGuestUser;

    private boolean DOB;
    private boolean DOBCoorporateUser;
    private boolean DOBGuestUser;

    private boolean DrivingLicense;
    private boolean DrivingLicenseCoorporateUser;
    private boolean DrivingLicenseGuestUser;

    private boolean Aadhaar;
    private boolean AadhaarCoorporateUser;
    private boolean AadhaarGuestUser;

    private boolean EmailId;
    private boolean EmailIdCoorporateUser;
    private boolean EmailIdGuestUser;

    private boolean Vehicle;
    private boolean VehicleCoorporateUser;
    private boolean VehicleGuestUser;


    /**
     * Unlike the other triples, the self-user slot here carries the SelfUser suffix; isModel(int)
     * and setModelSelfUser read and write it.
     */
    private boolean ModelSelfUser;
    private boolean ModelCoorporateUser;
    private boolean ModelGuestUser;


    private boolean Connector;
    private boolean ConnectorCoorporateUser;
    private boolean ConnectorGuestUser;


    private boolean Manufacturer;
    private boolean ManufacturerCoorporateUser;
    private boolean ManufacturerGuestUser;

    private boolean VIN;
    private boolean VINCoorporateUser;
    private boolean VINGuestUser;

    private boolean CPOCode;
    private boolean CPOCodeCoorporateUser;
    private boolean CPOCodeGuestUser;

    private boolean EmployeeCode;
    private boolean EmployeeCodeCoorporateUser;
    private boolean EmployeeCodeGuestUser;

    /**
     * These three flags stand apart from the per-field triples: no selector here reads them, and
     * they are reached only through their own getters and setters.
     */
    private boolean selfUserSetting;
    private boolean coorporateUserSetting;
    private boolean guestUserSetting;


    /**
     * For example, isAddress(2) returns AddressCoorporateUser and isAddress(3) returns
     * AddressGuestUser, while isAddress(0) or isAddress(7) fall to the final branch and return
     * Address.
     */
    public boolean isAddress(int userType) {

        if(userType == 1){
            return Address;
        }else if(userType == 2){
            return AddressCoorporateUser;
        }else if(userType == 3){
            return AddressGuestUser;
        }else{
            // Any user type outside 1 to 3 gets the self-user value, not an error and not a
            // default false.
            return Address;
        }
    }

    /**
     * Writes only the self-user slot, which is also what every out-of-range user type reads
     * through isAddress(int).
     */
    public void setAddress(boolean Address) {
        this.Address = Address;
    }

    /**
     * Returns the same value as isAddress(2).
     */
    public boolean isAddressCoorporateUser() {
        return AddressCoorporateUser;
    }

    public void setAddressCoorporateUser(boolean AddressCoorporateUser) {
        this.AddressCoorporateUser = AddressCoorporateUser;
    }

    public boolean isAddressGuestUser() {
        return AddressGuestUser;
    }

    public void setAddressGuestUser(boolean AddressGuestUser) {
        this.AddressGuestUser = AddressGuestUser;
    }

    /**
     * Same mapping as isAddress: 1 reads DOB, 2 reads DOBCoorporateUser, 3 reads DOBGuestUser and
     * anything else reads DOB.
     */
    public boolean isDOB(int userType) {
        if(userType == 1){
            return DOB;
        }else if(userType == 2){
            return DOBCoorporateUser;
        }else if(userType == 3){
            return DOBGuestUser;
        }else{
            return DOB;
        }
    }

    /**
     * Changes only what isDOB(1) and out-of-range isDOB calls return.
     */
    public void setDOB(boolean DOB) {
        this.DOB = DOB;
    }

    public boolean isDOBCoorporateUser() {
        return DOBCoorporateUser;
    }

    public void setDOBCoorporateUser(boolean DOBCoorporateUser) {
        this.DOBCoorporateUser = DOBCoorporateUser;
    }

    public boolean isDOBGuestUser() {
        return DOBGuestUser;
    }

    public void setDOBGuestUser(boolean DOBGuestUser) {
        this.DOBGuestUser = DOBGuestUser;
    }


    /**
     * Selects the driving licence requirement by user type. With userType 2 a caller sees
     * DrivingLicenseCoorporateUser, even when DrivingLicense is true.
     */
    public boolean isDrivingLicense(int userType) {
        if(userType == 1){
            return DrivingLicense;
        }else if(userType == 2){
            return DrivingLicenseCoorporateUser;
        }else if(userType == 3){
            return DrivingLicenseGuestUser;
        }else{
            return DrivingLicense;
        }
    }

    public void setDrivingLicense(boolean DrivingLicense) {
        this.DrivingLicense = DrivingLicense;
    }

    public boolean isDrivingLicenseCoorporateUser() {
        return DrivingLicenseCoorporateUser;
    }

    public void setDrivingLicenseCoorporateUser(boolean drivingLicenseCoorporateUser) {
        DrivingLicenseCoorporateUser = drivingLicenseCoorporateUser;
    }

    public boolean isDrivingLicenseGuestUser() {
        return DrivingLicenseGuestUser;
    }

    public void setDrivingLicenseGuestUser(boolean drivingLicenseGuestUser) {
        DrivingLicenseGuestUser = drivingLicenseGuestUser;
    }

    /**
     * Within this class, the Aadhaar triple is read through this selector alone.
     */
    public boolean isAadhaar(int userType) {
        if(userType == 1){
            return Aadhaar;
        }else if(userType == 2){
            return AadhaarCoorporateUser;
        }else if(userType == 3){
            return AadhaarGuestUser;
        }else{
            return Aadhaar;
        }
    }

    public void setAadhaar(boolean Aadhaar) {
        this.Aadhaar = Aadhaar;
    }

    /**
     * Writes the slot that isAadhaar(2) returns.
     */
    public void setAadhaarCoorporateUser(boolean AadhaarCoorporateUser) {
        this.AadhaarCoorporateUser = AadhaarCoorporateUser;
    }

    public void setAadhaarGuestUser(boolean AadhaarGuestUser) {
        this.AadhaarGuestUser = AadhaarGuestUser;
    }



    /**
     * isEmailId(3) returns EmailIdGuestUser, while a zero or negative type returns EmailId.
     */
    public boolean isEmailId(int userType) {

        if(userType == 1){
            return EmailId;
        }else if(userType == 2){
            return EmailIdCoorporateUser;
        }else if(userType == 3){
            return EmailIdGuestUser;
        }else{
            return EmailId;
        }
    }

    public void setEmailId(boolean EmailId) {
        this.EmailId = EmailId;
    }

    public boolean isEmailIdCoorporateUser() {
        return EmailIdCoorporateUser;
    }

    public void setEmailIdCoorporateUser(boolean emailIdCoorporateUser) {
        EmailIdCoorporateUser = emailIdCoorporateUser;
    }

    public boolean isEmailIdGuestUser() {
        return EmailIdGuestUser;
    }

    public void setEmailIdGuestUser(boolean emailIdGuestUser) {
        EmailIdGuestUser = emailIdGuestUser;
    }

    public boolean isVehicleCoorporateUser() {
        return VehicleCoorporateUser;
    }

    public void setVehicleCoorporateUser(boolean vehicleCoorporateUser) {
        VehicleCoorporateUser = vehicleCoorporateUser;
    }

    public boolean isVehicleGuestUser() {
        return VehicleGuestUser;
    }

    public void setVehicleGuestUser(boolean vehicleGuestUser) {
        VehicleGuestUser = vehicleGuestUser;
    }



    /**
     * The Vehicle selector follows the same order of checks, and the separate corporate and guest
     * getters above return the same values as isVehicle(2) and isVehicle(3).
     */
    public boolean isVehicle(int userType) {
        if(userType == 1){
            return Vehicle;
        }else if(userType == 2){
            return VehicleCoorporateUser;
        }else if(userType == 3){
            return VehicleGuestUser;
        }else{
            return Vehicle;
        }
    }

    public void setVehicle(boolean Vehicle) {
        this.Vehicle = Vehicle;
    }

    /**
     * Reads the Model triple; an out-of-range type returns ModelSelfUser, matching the self-user
     * default of the other selectors.
     */
    public boolean isModel(int userType) {
        if(userType == 1){
            return ModelSelfUser;
        }else if(userType == 2){
            return ModelCoorporateUser;
        }else if(userType == 3){
            return ModelGuestUser;
        }else{
            return ModelSelfUser;
        }
    }

    /**
     * Sets what isModel(1) and every out-of-range isModel call return.
     */
    public void setModelSelfUser(boolean modelSelfUser) {
        ModelSelfUser = modelSelfUser;
    }

    public void setModelCoorporateUser(boolean modelCoorporateUser) {
        ModelCoorporateUser = modelCoorporateUser;
    }

    public void setModelGuestUser(boolean modelGuestUser) {
        ModelGuestUser = modelGuestUser;
    }

    /**
     * isConnector(2) and isConnectorCoorporateUser() read the same field, so either works for
     * corporate users.
     */
    public boolean isConnector(int userType) {
        if(userType == 1){
            return Connector;
        }else if(userType == 2){
            return ConnectorCoorporateUser;
        }else if(userType == 3){
            return ConnectorGuestUser;
        }else{
            return Connector;
        }
    }

    /**
     * Writes the self-user Connector slot and leaves the corporate and guest slots with their
     * values.
     */
    public void setConnector(boolean connector) {
        Connector = connector;
    }

    public boolean isConnectorCoorporateUser() {
        return ConnectorCoorporateUser;
    }

    public void setConnectorCoorporateUser(boolean connectorCoorporateUser) {
        ConnectorCoorporateUser = connectorCoorporateUser;
    }

    public boolean isConnectorGuestUser() {
        return ConnectorGuestUser;
    }

    public void setConnectorGuestUser(boolean connectorGuestUser) {
        ConnectorGuestUser = connectorGuestUser;
    }

    /**
     * Manufacturer follows the same three-way choice, with the self-user field as the fallback.
     */
    public boolean isManufacturer(int userType) {
        if(userType == 1){
            return Manufacturer;
        }else if(userType == 2){
            return ManufacturerCoorporateUser;
        }else if(userType == 3){
            return ManufacturerGuestUser;
        }else{
            return Manufacturer;
        }
    }

    public void setManufacturer(boolean manufacturer) {
        Manufacturer = manufacturer;
    }

    public boolean isManufacturerCoorporateUser() {
        return ManufacturerCoorporateUser;
    }

    public void setManufacturerCoorporateUser(boolean manufacturerCoorporateUser) {
        ManufacturerCoorporateUser = manufacturerCoorporateUser;
    }

    public boolean isManufacturerGuestUser() {
        return ManufacturerGuestUser;
    }

    public void setManufacturerGuestUser(boolean manufacturerGuestUser) {
        ManufacturerGuestUser = manufacturerGuestUser;
    }

    /**
     * isVIN(3) returns VINGuestUser, the same value as isVINGuestUser().
     */
    public boolean isVIN(int userType) {
        if(userType == 1){
            return VIN;
        }else if(userType == 2){
            return VINCoorporateUser;
        }else if(userType == 3){
            return VINGuestUser;
        }else{
            return VIN;
        }
    }

    public void setVIN(boolean VIN) {
        this.VIN = VIN;
    }

    public boolean isVINCoorporateUser() {
        return VINCoorporateUser;
    }

    public void setVINCoorporateUser(boolean VINCoorporateUser) {
        this.VINCoorporateUser = VINCoorporateUser;
    }

    public boolean isVINGuestUser() {
        return VINGuestUser;
    }

    public void setVINGuestUser(boolean VINGuestUser) {
        this.VINGuestUser = VINGuestUser;
    }

    /**
     * Returns the CPOCode requirement by user type; userType 1 or any unlisted type gets CPOCode.
     */
    public boolean isCPOCode(int userType) {
        if(userType == 1){
            return CPOCode;
        }else if(userType == 2){
            return CPOCodeCoorporateUser;
        }else if(userType == 3){
            return CPOCodeGuestUser;
        }else{
            return CPOCode;
        }
    }

    public void setCPOCode(boolean CPOCode) {
        this.CPOCode = CPOCode;
    }

    public boolean isCPOCodeCoorporateUser() {
        return CPOCodeCoorporateUser;
    }

    public void setCPOCodeCoorporateUser(boolean CPOCodeCoorporateUser) {
        this.CPOCodeCoorporateUser = CPOCodeCoorporateUser;
    }

    public boolean isCPOCodeGuestUser() {
        return CPOCodeGuestUser;
    }

    public void setCPOCodeGuestUser(boolean CPOCodeGuestUser) {
        this.CPOCodeGuestUser = CPOCodeGuestUser;
    }

    /**
     * isEmployeeCode(3) returns EmployeeCodeGuestUser, which this class reads only through this
     * selector.
     */
    public boolean isEmployeeCode(int userType) {
        if(userType == 1){
            return EmployeeCode;
        }else if(userType == 2){
            return EmployeeCodeCoorporateUser;
        }else if(userType == 3){
            return EmployeeCodeGuestUser;
        }else{
            return EmployeeCode;
        }
    }

    /**
     * Sets the self-user slot, which isEmployeeCode(1) returns along with any type outside 1 to 3.
     */
    public void setEmployeeCode(boolean employeeCode) {
        EmployeeCode = employeeCode;
    }

    public void setEmployeeCodeCoorporateUser(boolean employeeCodeCoorporateUser) {
        EmployeeCodeCoorporateUser = employeeCodeCoorporateUser;
    }

    /**
     * Reads the standalone self-user flag, which is separate from the self-user slot of each field
     * triple.
     */
    public boolean isSelfUserSetting() {
        return selfUserSetting;
    }

    public void setSelfUserSetting(boolean selfUserSetting) {
        this.selfUserSetting = selfUserSetting;
    }

    public boolean isCoorporateUserSetting() {
        return coorporateUserSetting;
    }

    public void setCoorporateUserSetting(boolean coorporateUserSetting) {
        this.coorporateUserSetting = coorporateUserSetting;
    }

    public boolean isGuestUserSetting() {
        return guestUserSetting;
    }

    public void setGuestUserSetting(boolean guestUserSetting) {
        this.guestUserSetting = guestUserSetting;
    }

    /**
     * These settings have no identifier, so getID() returns null.
     */
    @Override
    public Integer getID() {
        return null;
    }
}
