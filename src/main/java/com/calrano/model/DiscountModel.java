/*
 * Holds booking, tax and total amounts together with a discount id and value, a validity date, a
 * promo error code, and charging and transaction-fee discounts, all filled by Gson. Its getters
 * and setters pass values through unchanged, and getID returns null.
 */
package com.calrano.model;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class DiscountModel implements Model {
    /**
     * These fields are package-private, so classes in com.calrano.model can read them without the
     * getters.
     */
    @SerializedName("ActualTax")
    @Expose
    String actualTax;

    /**
     * Amounts here are strings, so a value such as "118.00" must be parsed before arithmetic, and
     * parsing fails on null or non-numeric text.
     */
    @SerializedName("ActualTotalAmount")
    @Expose
    String actualTotalAmount;

    @SerializedName("BookingAmount")
    @Expose
    String bookingAmount;

    @SerializedName("DiscountId")
    @Expose
    String discountId;

    @SerializedName("DiscountValue")
    @Expose
    String discountValue;

    /**
     * promoErrorCode is boxed, so its absence gives null, and the codes it can hold are not listed
     * in this class.
     */
    @SerializedName("PromoErrorCode")
    @Expose
    Integer promoErrorCode;

    @SerializedName("ValidityDate")
    @Expose
    String validityDate;

    /**
     * Unlike the package-private fields above, the last three are private and, outside Gson,
     * reachable only through their accessors; TransactionFeeDiscount is a Double here but an int
     * in DiscountDetailModel.
     */
    @SerializedName("TransactionFeeDiscount")
    @Expose
    private Double TransactionFeeDiscount;

    /**
     * IsChargePass is a primitive boolean, so a missing key reads as false; its accessors are
     * isChargePass and setChargePass.
     */
    @SerializedName("IsChargePass")
    @Expose
    private boolean IsChargePass;

    @SerializedName("ChargingDiscount")
    @Expose
    private Double chargingDiscount;

    public String getActualTax() {
        return actualTax;
    }

    public String getActualTotalAmount() {
        return actualTotalAmount;
    }

    public String getBookingAmount() {
        return bookingAmount;
    }

    public Double getChargingDiscount() {
        return chargingDiscount;
    }

    public String getDiscountId() {
        return discountId;
    }

    public String getDiscountValue() {
        return discountValue;
    }

    @Override
    public Integer getID() {
        return null;
    }

    public Integer getPromoErrorCode() {
        return promoErrorCode;
    }

    public Double getTransactionFeeDiscount() {
        return TransactionFeeDiscount;
    }

    public String getValidityDate() {
        return validityDate;
    }

    public boolean isChargePass() {
        return IsChargePass;
    }

    public void setActualTax(String actualTax) {
        this.actualTax = actualTax;
    }

    public void setActualTotalAmount(String actualTotalAmount) {
        this.actualTotalAmount = actualTotalAmount;
    }

    public void setBookingAmount(String bookingAmount) {
        this.bookingAmount = bookingAmount;
    }

    public void setChargePass(boolean chargePass) {
        IsChargePass = chargePass;
    }

    public void setChargingDiscount(Double chargingDiscount) {
        this.chargingDiscount = chargingDiscount;
    }

    public void setDiscountId(String discountId) {
        this.discountId = discountId;
    }

    public void setDiscountValue(String discountValue) {
        this.discountValue = discountValue;
    }

    public void setPromoErrorCode(Integer promoErrorCode) {
        this.promoErrorCode = promoErrorCode;
    }

    public void setTransactionFeeDiscount(Double transactionFeeDiscount) {
        TransactionFeeDiscount = transactionFeeDiscount;
    }

    public void setValidityDate(String validityDate) {
        this.validityDate = validityDate;
    }
}
