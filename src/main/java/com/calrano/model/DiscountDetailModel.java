/*
 * Holds the discount terms attached to a booking, as parsed by Gson: percentage and per-unit
 * discounts, booking and transaction-fee waivers, transaction charges and a validity window given
 * by start and end dates. Unlike the other models nearby, it does not implement Model, so it has
 * no getID. Most fields are primitives, so a missing key leaves 0 or false instead of null, and
 * callers cannot tell an absent value from a real zero.
 */
package com.calrano.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class DiscountDetailModel {
    @SerializedName("ActionId")
    @Expose
    private int ActionId;

    @SerializedName("BookingId")
    @Expose
    private int BookingId;

    @SerializedName("CPOId")
    @Expose
    private int CPOId;

    @SerializedName("CorporateId")
    @Expose
    private int CorporateId;

    @SerializedName("CreatedBy")
    @Expose
    private int CreatedBy;

    @SerializedName("CreatedOn")
    @Expose
    private String CreatedOn;

    /**
     * DiscountPercentage is an int, so a fractional JSON value such as 12.5 makes Gson throw
     * instead of rounding.
     */
    @SerializedName("DiscountPercentage")
    @Expose
    private int DiscountPercentage;

    /**
     * Both waiver flags are primitive booleans, so a missing key reads as false, and their
     * accessors drop the Is prefix (isBookingWaiveOff, setBookingWaiveOff).
     */
    @SerializedName("IsBookingWaiveOff")
    @Expose
    private boolean IsBookingWaiveOff;

    @SerializedName("IsTransactionWaiveOff")
    @Expose
    private boolean IsTransactionWaiveOff;

    @SerializedName("EmployeeId")
    @Expose
    private int EmployeeId;

    @SerializedName("EndDate")
    @Expose
    private String EndDate;

    /**
     * MinConsumptionForTransactionFee and TransactionFee are private and have no getters or
     * setters, so outside Gson they cannot be read without reflection.
     */
    @SerializedName("MinConsumptionForTransactionFee")
    @Expose
    private Double MinConsumptionForTransactionFee;

    @SerializedName("ModifiedBy")
    @Expose
    private int ModifiedBy;

    @SerializedName("ModifiedOn")
    @Expose
    private String ModifiedOn;

    /**
     * OTP is an int here, so a code with leading zeros such as "0472" comes back as 472, and code
     * comparing it with a string OTP must pad or parse to match.
     */
    @SerializedName("OTP")
    @Expose
    private int OTP;

    @SerializedName("OrganizationId")
    @Expose
    private int OrganizationId;

    @SerializedName("RelationTypeId")
    @Expose
    private int RelationTypeId;

    @SerializedName("RelativeId")
    @Expose
    private int RelativeId;

    /**
     * StartDate and EndDate stay raw strings; no date parsing or range check is done here, so an
     * end date before the start date is stored as given.
     */
    @SerializedName("StartDate")
    @Expose
    private String StartDate;

    @SerializedName("StatusId")
    @Expose
    private int StatusId;

    /**
     * TransactionCharges is a boxed Double and can be null, unlike the int and boolean fields
     * around it.
     */
    @SerializedName("TransactionCharges")
    @Expose
    private Double TransactionCharges;

    @SerializedName("TransactionFee")
    @Expose
    private Double TransactionFee;

    /**
     * TransactionFeeDiscount is an int here, whereas DiscountModel stores the same key as a
     * Double.
     */
    @SerializedName("TransactionFeeDiscount")
    @Expose
    private int TransactionFeeDiscount;

    /**
     * The JSON key DiscountId maps to a lowercase field, unlike its capitalised neighbours, and
     * getDiscountId and setDiscountId use it.
     */
    @SerializedName("DiscountId")
    @Expose
    private int discountId;
    /**
     * perUnitDiscount starts at 0 explicitly, which is also the value that stays when the
     * PerUnitDiscount key is absent.
     */
    @SerializedName("PerUnitDiscount")
    @Expose
    private int perUnitDiscount = 0;

    public int getActionId() {
        return ActionId;
    }

    public int getBookingId() {
        return BookingId;
    }

    public int getCPOId() {
        return CPOId;
    }

    public int getCorporateId() {
        return CorporateId;
    }

    public int getCreatedBy() {
        return CreatedBy;
    }

    public String getCreatedOn() {
        return CreatedOn;
    }

    public int getDiscountId() {
        return discountId;
    }

    public int getDiscountPercentage() {
        return DiscountPercentage;
    }

    public int getEmployeeId() {
        return EmployeeId;
    }

    public String getEndDate() {
        return EndDate;
    }

    public int getModifiedBy() {
        return ModifiedBy;
    }

    public String getModifiedOn() {
        return ModifiedOn;
    }

    public int getOTP() {
        return OTP;
    }

    public int getOrganizationId() {
        return OrganizationId;
    }

    public int getPerUnitDiscount() {
        return perUnitDiscount;
    }

    public int getRelationTypeId() {
        return RelationTypeId;
    }

    public int getRelativeId() {
        return RelativeId;
    }

    public String getStartDate() {
        return StartDate;
    }

    public int getStatusId() {
        return StatusId;
    }

    public Double getTransactionCharges() {
        return TransactionCharges;
    }

    public int getTransactionFeeDiscount() {
        return TransactionFeeDiscount;
    }

    public boolean isBookingWaiveOff() {
        return IsBookingWaiveOff;
    }

    public boolean isTransactionWaiveOff() {
        return IsTransactionWaiveOff;
    }

    public void setActionId(int actionId) {
        ActionId = actionId;
    }

    public void setBookingId(int bookingId) {
        BookingId = bookingId;
    }

    public void setBookingWaiveOff(boolean bookingWaiveOff) {
        IsBookingWaiveOff = bookingWaiveOff;
    }

    public void setCPOId(int CPOId) {
        this.CPOId = CPOId;
    }

    public void setCorporateId(int corporateId) {
        CorporateId = corporateId;
    }

    public void setCreatedBy(int createdBy) {
        CreatedBy = createdBy;
    }

    public void setCreatedOn(String createdOn) {
        CreatedOn = createdOn;
    }

    public void setDiscountId(int discountId) {
        this.discountId = discountId;
    }

    public void setDiscountPercentage(int discountPercentage) {
        DiscountPercentage = discountPercentage;
    }

    public void setEmployeeId(int employeeId) {
        EmployeeId = employeeId;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public void setModifiedBy(int modifiedBy) {
        ModifiedBy = modifiedBy;
    }

    public void setModifiedOn(String modifiedOn) {
        ModifiedOn = modifiedOn;
    }

    public void setOTP(int OTP) {
        this.OTP = OTP;
    }

    public void setOrganizationId(int organizationId) {
        OrganizationId = organizationId;
    }

    public void setPerUnitDiscount(int perUnitDiscount) {
        this.perUnitDiscount = perUnitDiscount;
    }

    public void setRelationTypeId(int relationTypeId) {
        RelationTypeId = relationTypeId;
    }

    public void setRelativeId(int relativeId) {
        RelativeId = relativeId;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public void setStatusId(int statusId) {
        StatusId = statusId;
    }

    public void setTransactionCharges(Double transactionCharges) {
        TransactionCharges = transactionCharges;
    }

    public void setTransactionFeeDiscount(int transactionFeeDiscount) {
        TransactionFeeDiscount = transactionFeeDiscount;
    }

    public void setTransactionWaiveOff(boolean transactionWaiveOff) {
        IsTransactionWaiveOff = transactionWaiveOff;
    }
}
