/*
 * Holds one transaction record for a charging booking in the shape Gson reads from JSON. Each
 * field carries a @SerializedName key and an @Expose mark, so Gson fills the private fields by
 * reflection, and this class has no parsing code of its own. Data flows one way: Gson sets the
 * fields, then callers read them through the getters or overwrite them through the setters. No
 * field depends on another, and nothing recomputes or checks a value, so amounts, times and
 * identifiers stay exactly as received or last set. Every field is a reference type, so any key
 * missing from the JSON leaves that field null.
 */
package com.calrano.model.bookingDetails;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class TransactionDetailsModel implements Model {

    @SerializedName("ActualChargingAmount")
    @Expose
    private String actualChargingAmount;
    @SerializedName("ActualInTime")
    @Expose
    private String actualInTime;
    @SerializedName("ActualOutTime")
    @Expose
    private String actualOutTime;
    @SerializedName("ActualTax")
    @Expose
    private String actualTax;
    @SerializedName("ActualTotalAmount")
    @Expose
    private String actualTotalAmount;
    /**
     * This is a boxed Boolean, so it is null when the key is absent or the JSON value is null.
     * Writing if (getAuthorizationCodeNeededforCorporateUser()) would then throw
     * NullPointerException on unboxing. Compare with Boolean.TRUE.equals(...) instead.
     */
    @SerializedName("AuthorizationCodeNeededforCorporateUser")
    @Expose
    private Boolean authorizationCodeNeededforCorporateUser;
    /**
     * Like the other Double amounts, this stays null when absent. Unboxing it into a double for
     * sums or formatting throws unless the caller checks for null first.
     */
    @SerializedName("BalanceAmount")
    @Expose
    private Double balanceAmount;
    @SerializedName("BookingAmount")
    @Expose
    private Double bookingAmount;
    /**
     * The explicit null initializer runs only when Gson builds the object through a no-arg
     * constructor, and it changes nothing because the field defaults to null anyway. A missing
     * "BookingDetails" key leaves null, while an empty JSON array gives an empty list. Callers
     * must tell these two cases apart before they iterate.
     */
    @SerializedName("BookingDetails")
    @Expose
    private List<BookingDetail> bookingDetails = null;
    @SerializedName("BookingFee")
    @Expose
    private String bookingFee;
    @SerializedName("BookingInTime")
    @Expose
    private String bookingInTime;
    @SerializedName("BookingMode")
    @Expose
    private String bookingMode;
    @SerializedName("BookingOutTime")
    @Expose
    private String bookingOutTime;
    /**
     * This is an integer code read straight from the JSON. The class attaches no meaning to its
     * values and does no range check.
     */
    @SerializedName("BookingType")
    @Expose
    private Integer bookingType;
    @SerializedName("ChargerCode")
    @Expose
    private String chargerCode;
    @SerializedName("ChargerPointID")
    @Expose
    private Integer chargerPointID;
    /**
     * A field typed Object is filled by Gson's generic Object adapter. A JSON string becomes a
     * String, any number becomes a Double (5 arrives as 5.0), an object becomes a LinkedTreeMap,
     * an array becomes an ArrayList, and null stays null. Callers must check the runtime type
     * before casting.
     */
    @SerializedName("ChargingCompletionTime")
    @Expose
    private Object chargingCompletionTime;
    @SerializedName("ChargingFee")
    @Expose
    private Double chargingFee;
    @SerializedName("ChargingStationAddress")
    @Expose
    private Object chargingStationAddress;
    @SerializedName("ChargingStationBookingId")
    @Expose
    private Integer chargingStationBookingId;
    @SerializedName("ChargingStationChargerId")
    @Expose
    private Integer chargingStationChargerId;
    @SerializedName("ChargingStationId")
    @Expose
    private Integer chargingStationId;
    @SerializedName("ChargingStationName")
    @Expose
    private String chargingStationName;
    @SerializedName("ConnectionID")
    @Expose
    private Object connectionID;
    @SerializedName("ConnectorType")
    @Expose
    private Object connectorType;
    @SerializedName("ConnectorTypeId")
    @Expose
    private Integer connectorTypeId;
    @SerializedName("CorporateId")
    @Expose
    private String corporateId;
    @SerializedName("CreatedBy")
    @Expose
    private Integer createdBy;
    @SerializedName("CreatedOn")
    @Expose
    private String createdOn;
    @SerializedName("DateForBooking")
    @Expose
    private String dateForBooking;
    @SerializedName("EmployeeFirstName")
    @Expose
    private String employeeFirstName;
    /**
     * This is typed Object like chargingCompletionTime, so the same conversion rules apply. A
     * numeric tag such as 42 comes back as Double 42.0, not as Integer or String.
     */
    @SerializedName("Id_Tag")
    @Expose
    private Object idTag;
    /**
     * Although the name suggests a flag, this field is declared Object. A JSON true arrives as
     * Boolean, but a value like "1" arrives as a String, so a plain cast to Boolean can fail.
     */
    @SerializedName("IsCorporate")
    @Expose
    private Object isCorporate;
    @SerializedName("MobileNumber")
    @Expose
    private String mobileNumber;
    @SerializedName("ModifiedBy")
    @Expose
    private Integer modifiedBy;
    @SerializedName("OTPVerificationStatus")
    @Expose
    private Boolean oTPVerificationStatus;
    @SerializedName("OrganizationId")
    @Expose
    private Integer organizationId;
    @SerializedName("Pay_Amount")
    @Expose
    private Double payAmount;
    @SerializedName("PayableAmount")
    @Expose
    private Double payableAmount;
    @SerializedName("PaymentOption")
    @Expose
    private Integer paymentOption;
    @SerializedName("PaymentRecieved")
    @Expose
    private String paymentRecieved;
    @SerializedName("PaymentStatus")
    @Expose
    private Integer paymentStatus;
    /**
     * The key is written with exactly this casing, with only the first letter in upper case. Keep
     * it that way if the field is renamed, because a JSON key with other casing will not bind.
     */
    @SerializedName("Paymentincorporateonmonthlybasis")
    @Expose
    private Boolean paymentincorporateonmonthlybasis;
    @SerializedName("PendingAmount")
    @Expose
    private Double pendingAmount;
    @SerializedName("PriceID")
    @Expose
    private Integer priceID;
    @SerializedName("PromoCodeAmount")
    @Expose
    private Double promoCodeAmount;
    @SerializedName("RefundedAmount")
    @Expose
    private Double refundedAmount;
    @SerializedName("StatusID")
    @Expose
    private Integer statusID;
    @SerializedName("Tax")
    @Expose
    private Double tax;
    @SerializedName("TotalAmount")
    @Expose
    private Double totalAmount;
    @SerializedName("TotalMeterReading")
    @Expose
    private Integer totalMeterReading;
    @SerializedName("TransactionId")
    @Expose
    private Integer transactionId;
    @SerializedName("VehicleID")
    @Expose
    private Integer vehicleID;
    @SerializedName("VehicleRegistrationNumber")
    @Expose
    private String vehicleRegistrationNumber;

    /**
     * Every getter returns the stored value unchanged, which may be null. None of them converts,
     * formats or supplies a default.
     */
    public String getActualChargingAmount() {
        return actualChargingAmount;
    }

    public String getActualInTime() {
        return actualInTime;
    }

    public String getActualOutTime() {
        return actualOutTime;
    }

    public String getActualTax() {
        return actualTax;
    }

    public String getActualTotalAmount() {
        return actualTotalAmount;
    }

    public Boolean getAuthorizationCodeNeededforCorporateUser() {
        return authorizationCodeNeededforCorporateUser;
    }

    public Double getBalanceAmount() {
        return balanceAmount;
    }

    public Double getBookingAmount() {
        return bookingAmount;
    }

    /**
     * This returns the same List instance the model holds, not a copy. Adding or removing items
     * through the returned list changes this model's contents.
     */
    public List<BookingDetail> getBookingDetails() {
        return bookingDetails;
    }

    public String getBookingFee() {
        return bookingFee;
    }

    public String getBookingInTime() {
        return bookingInTime;
    }

    public String getBookingMode() {
        return bookingMode;
    }

    public String getBookingOutTime() {
        return bookingOutTime;
    }

    public Integer getBookingType() {
        return bookingType;
    }

    public String getChargerCode() {
        return chargerCode;
    }

    public Integer getChargerPointID() {
        return chargerPointID;
    }

    /**
     * The result needs the type checks described on the field, for example instanceof String
     * versus instanceof Double.
     */
    public Object getChargingCompletionTime() {
        return chargingCompletionTime;
    }

    public Double getChargingFee() {
        return chargingFee;
    }

    public Object getChargingStationAddress() {
        return chargingStationAddress;
    }

    public Integer getChargingStationBookingId() {
        return chargingStationBookingId;
    }

    public Integer getChargingStationChargerId() {
        return chargingStationChargerId;
    }

    public Integer getChargingStationId() {
        return chargingStationId;
    }

    public String getChargingStationName() {
        return chargingStationName;
    }

    public Object getConnectionID() {
        return connectionID;
    }

    public Object getConnectorType() {
        return connectorType;
    }

    public Integer getConnectorTypeId() {
        return connectorTypeId;
    }

    public String getCorporateId() {
        return corporateId;
    }

    public Integer getCreatedBy() {
        return createdBy;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public String getDateForBooking() {
        return dateForBooking;
    }

    public String getEmployeeFirstName() {
        return employeeFirstName;
    }

    /**
     * This satisfies the Model interface but always returns null. It ignores transactionId and
     * chargingStationBookingId, so any caller that keys or compares models by getID() sees null
     * for every instance of this class.
     */
    @Override
    public Integer getID() {
        return null;
    }

    public Object getIdTag() {
        return idTag;
    }

    public Object getIsCorporate() {
        return isCorporate;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public Integer getModifiedBy() {
        return modifiedBy;
    }

    /**
     * This can return null as well as true or false. Treat null as its own case rather than
     * unboxing it.
     */
    public Boolean getOTPVerificationStatus() {
        return oTPVerificationStatus;
    }

    public Integer getOrganizationId() {
        return organizationId;
    }

    public Double getPayAmount() {
        return payAmount;
    }

    public Double getPayableAmount() {
        return payableAmount;
    }

    public Integer getPaymentOption() {
        return paymentOption;
    }

    public String getPaymentRecieved() {
        return paymentRecieved;
    }

    public Integer getPaymentStatus() {
        return paymentStatus;
    }

    public Boolean getPaymentincorporateonmonthlybasis() {
        return paymentincorporateonmonthlybasis;
    }

    public Double getPendingAmount() {
        return pendingAmount;
    }

    public Integer getPriceID() {
        return priceID;
    }

    public Double getPromoCodeAmount() {
        return promoCodeAmount;
    }

    public Double getRefundedAmount() {
        return refundedAmount;
    }

    public Integer getStatusID() {
        return statusID;
    }

    public Double getTax() {
        return tax;
    }

    public Double getTotalAmount() {
        return totalAmount;
    }

    public Integer getTotalMeterReading() {
        return totalMeterReading;
    }

    public Integer getTransactionId() {
        return transactionId;
    }

    public Integer getVehicleID() {
        return vehicleID;
    }

    public String getVehicleRegistrationNumber() {
        return vehicleRegistrationNumber;
    }

    /**
     * Setters store the argument as given, with no validation or null check. They never update
     * related fields: after setTax(2.0), totalAmount and payableAmount keep their old values
     * unless the caller sets those too.
     */
    public void setActualChargingAmount(String actualChargingAmount) {
        this.actualChargingAmount = actualChargingAmount;
    }

    public void setActualInTime(String actualInTime) {
        this.actualInTime = actualInTime;
    }

    public void setActualOutTime(String actualOutTime) {
        this.actualOutTime = actualOutTime;
    }

    public void setActualTax(String actualTax) {
        this.actualTax = actualTax;
    }

    public void setActualTotalAmount(String actualTotalAmount) {
        this.actualTotalAmount = actualTotalAmount;
    }

    public void setAuthorizationCodeNeededforCorporateUser(Boolean authorizationCodeNeededforCorporateUser) {
        this.authorizationCodeNeededforCorporateUser = authorizationCodeNeededforCorporateUser;
    }

    public void setBalanceAmount(Double balanceAmount) {
        this.balanceAmount = balanceAmount;
    }

    public void setBookingAmount(Double bookingAmount) {
        this.bookingAmount = bookingAmount;
    }

    /**
     * This stores the caller's list reference. Later changes the caller makes to that list show up
     * through getBookingDetails().
     */
    public void setBookingDetails(List<BookingDetail> bookingDetails) {
        this.bookingDetails = bookingDetails;
    }

    public void setBookingFee(String bookingFee) {
        this.bookingFee = bookingFee;
    }

    public void setBookingInTime(String bookingInTime) {
        this.bookingInTime = bookingInTime;
    }

    public void setBookingMode(String bookingMode) {
        this.bookingMode = bookingMode;
    }

    public void setBookingOutTime(String bookingOutTime) {
        this.bookingOutTime = bookingOutTime;
    }

    public void setBookingType(Integer bookingType) {
        this.bookingType = bookingType;
    }

    public void setChargerCode(String chargerCode) {
        this.chargerCode = chargerCode;
    }

    public void setChargerPointID(Integer chargerPointID) {
        this.chargerPointID = chargerPointID;
    }

    /**
     * Any object can be stored here. When Gson serializes the model, it writes the value using its
     * runtime type, so a Map is written as a JSON object and a String as a JSON string.
     */
    public void setChargingCompletionTime(Object chargingCompletionTime) {
        this.chargingCompletionTime = chargingCompletionTime;
    }

    public void setChargingFee(Double chargingFee) {
        this.chargingFee = chargingFee;
    }

    public void setChargingStationAddress(Object chargingStationAddress) {
        this.chargingStationAddress = chargingStationAddress;
    }

    public void setChargingStationBookingId(Integer chargingStationBookingId) {
        this.chargingStationBookingId = chargingStationBookingId;
    }

    public void setChargingStationChargerId(Integer chargingStationChargerId) {
        this.chargingStationChargerId = chargingStationChargerId;
    }

    public void setChargingStationId(Integer chargingStationId) {
        this.chargingStationId = chargingStationId;
    }

    public void setChargingStationName(String chargingStationName) {
        this.chargingStationName = chargingStationName;
    }

    public void setConnectionID(Object connectionID) {
        this.connectionID = connectionID;
    }

    public void setConnectorType(Object connectorType) {
        this.connectorType = connectorType;
    }

    public void setConnectorTypeId(Integer connectorTypeId) {
        this.connectorTypeId = connectorTypeId;
    }

    public void setCorporateId(String corporateId) {
        this.corporateId = corporateId;
    }

    public void setCreatedBy(Integer createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public void setDateForBooking(String dateForBooking) {
        this.dateForBooking = dateForBooking;
    }

    public void setEmployeeFirstName(String employeeFirstName) {
        this.employeeFirstName = employeeFirstName;
    }

    public void setIdTag(Object idTag) {
        this.idTag = idTag;
    }

    /**
     * This accepts any type, so a value set here need not match what Gson would produce when
     * parsing. Readers of getIsCorporate() still need their own type checks.
     */
    public void setIsCorporate(Object isCorporate) {
        this.isCorporate = isCorporate;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setModifiedBy(Integer modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public void setOTPVerificationStatus(Boolean oTPVerificationStatus) {
        this.oTPVerificationStatus = oTPVerificationStatus;
    }

    public void setOrganizationId(Integer organizationId) {
        this.organizationId = organizationId;
    }

    public void setPayAmount(Double payAmount) {
        this.payAmount = payAmount;
    }

    public void setPayableAmount(Double payableAmount) {
        this.payableAmount = payableAmount;
    }

    public void setPaymentOption(Integer paymentOption) {
        this.paymentOption = paymentOption;
    }

    public void setPaymentRecieved(String paymentRecieved) {
        this.paymentRecieved = paymentRecieved;
    }

    public void setPaymentStatus(Integer paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public void setPaymentincorporateonmonthlybasis(Boolean paymentincorporateonmonthlybasis) {
        this.paymentincorporateonmonthlybasis = paymentincorporateonmonthlybasis;
    }

    public void setPendingAmount(Double pendingAmount) {
        this.pendingAmount = pendingAmount;
    }

    public void setPriceID(Integer priceID) {
        this.priceID = priceID;
    }

    public void setPromoCodeAmount(Double promoCodeAmount) {
        this.promoCodeAmount = promoCodeAmount;
    }

    public void setRefundedAmount(Double refundedAmount) {
        this.refundedAmount = refundedAmount;
    }

    public void setStatusID(Integer statusID) {
        this.statusID = statusID;
    }

    public void setTax(Double tax) {
        this.tax = tax;
    }

    public void setTotalAmount(Double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTotalMeterReading(Integer totalMeterReading) {
        this.totalMeterReading = totalMeterReading;
    }

    public void setTransactionId(Integer transactionId) {
        this.transactionId = transactionId;
    }

    public void setVehicleID(Integer vehicleID) {
        this.vehicleID = vehicleID;
    }

    /**
     * Like every setter here, this overwrites the field directly. If the model is serialized
     * again, the new value is written under the "VehicleRegistrationNumber" key.
     */
    public void setVehicleRegistrationNumber(String vehicleRegistrationNumber) {
        this.vehicleRegistrationNumber = vehicleRegistrationNumber;
    }
}
