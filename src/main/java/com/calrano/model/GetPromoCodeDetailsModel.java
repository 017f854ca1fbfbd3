/*
 * Holds promo-code details that Gson maps from JSON keys: the code and its id, a numeric value, a
 * validity date, a transaction id, a tax and a total as text, two optional discounts and an error
 * code. The class only stores and returns these values and does no arithmetic on them.
 */
package com.calrano.model;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class GetPromoCodeDetailsModel implements Model {

    @SerializedName("Id")
    @Expose
    private String id;
    @SerializedName("Promocode")
    @Expose
    private String promocode;
    /**
     * Primitive double, so an absent PromoValue reads as 0.0 and can't be told apart from a real
     * zero.
     */
    @SerializedName("PromoValue")
    @Expose
    private double promoValue;
    @SerializedName("ValidityDate")
    @Expose
    private String validityDate;
    @SerializedName("TransactionId")
    @Expose
    private String transactionId;
    /**
     * The tax and the total stay strings; nothing here converts or checks them, so parse them
     * before any arithmetic.
     */
    @SerializedName("ActualTax")
    @Expose
    private String actualTax;
    @SerializedName("ActualTotalAmount")
    @Expose
    private String actualTotalAmount;


    /**
     * Boxed Double, so a missing discount is null, and unboxing it into a double without a check
     * throws NullPointerException.
     */
    @SerializedName("ChargingDiscount")
    @Expose
    private Double ChargingDiscount;

    @SerializedName("BookingDiscount")
    @Expose
    private Double BookingDiscount;

    /**
     * It has neither annotation, so a Gson built with excludeFieldsWithoutExposeAnnotation skips
     * it and it stays 0; otherwise Gson matches the key PromoErrorCode by field name.
     */
    private int PromoErrorCode;


    @Override
    public Integer getID() {
        return null;
    }

    public String getActualTax() {
        return actualTax;
    }

    public String getActualTotalAmount() {
        return actualTotalAmount;
    }

    public Double getBookingDiscount() {
        return BookingDiscount;
    }

    public Double getChargingDiscount() {
        return ChargingDiscount;
    }

    public String getId() {
        return id;
    }

    public int getPromoErrorCode() {
        return PromoErrorCode;
    }

    public double getPromoValue() {
        return promoValue;
    }

    public String getPromocode() {
        return promocode;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getValidityDate() {
        return validityDate;
    }

    public void setActualTax(String actualTax) {
        this.actualTax = actualTax;
    }

    public void setActualTotalAmount(String actualTotalAmount) {
        this.actualTotalAmount = actualTotalAmount;
    }

    public void setBookingDiscount(Double bookingDiscount) {
        BookingDiscount = bookingDiscount;
    }

    public void setChargingDiscount(Double chargingDiscount) {
        ChargingDiscount = chargingDiscount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPromoErrorCode(int promoErrorCode) {
        PromoErrorCode = promoErrorCode;
    }

    public void setPromoValue(double promoValue) {
        this.promoValue = promoValue;
    }

    public void setPromocode(String promocode) {
        this.promocode = promocode;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setValidityDate(String validityDate) {
        this.validityDate = validityDate;
    }
}
