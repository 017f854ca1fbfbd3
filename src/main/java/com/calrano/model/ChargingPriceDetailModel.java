/*
 * Carries one price detail row mapped from JSON keys by Gson's SerializedName, with a getter and
 * setter per field that pass values through unchanged. Unlike the charging point price model,
 * Price here is text and two fields are typed Object, so callers must inspect or convert those
 * values themselves. getID returns null, so no identifier comes through the Model contract.
 */
package com.calrano.model;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.SerializedName;

@Keep
public class ChargingPriceDetailModel implements Model {

    @SerializedName("ActionID")
    private Integer actionID;
    @SerializedName("CreatedBy")
    private Integer createdBy;
    /**
     * Typed Object, so Gson fills it with whatever the JSON holds: a String, a Double for any
     * number, a map, a list, a Boolean, or null; casting the getter result needs an instanceof
     * check.
     */
    @SerializedName("CreatedOn")
    private Object createdOn;
    @SerializedName("FromTime")
    private String fromTime;
    /**
     * Stored as a String while PriceIncTax is a Double, so the value must be parsed before any
     * arithmetic or comparison with the taxed price.
     */
    @SerializedName("Price")
    private String price;
    @SerializedName("PriceDetailID")
    private Integer priceDetailID;
    @SerializedName("PriceIncTax")
    private Double PriceIncTax;
    @SerializedName("ReferenceID")
    private Integer referenceID;
    @SerializedName("StatusID")
    private Integer statusID;
    @SerializedName("ToTime")
    private String toTime;
    /**
     * Also typed Object, so it can hold any of the forms described for CreatedOn once parsed.
     */
    @SerializedName("Total")
    private Object total;
    @SerializedName("TransactionFeeTax")
    private Double TransactionFeeTax;

    public Integer getActionID() {
        return actionID;
    }

    public void setActionID(Integer actionID) {
        this.actionID = actionID;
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

    public String getFromTime() {
        return fromTime;
    }

    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }

    /**
     * Returns null regardless of priceDetailID or referenceID; unboxing it into an int throws a
     * NullPointerException.
     */
    @Override
    public Integer getID() {
        return null;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public Integer getPriceDetailID() {
        return priceDetailID;
    }

    public void setPriceDetailID(Integer priceDetailID) {
        this.priceDetailID = priceDetailID;
    }

    public Double getPriceIncTax() {
        return PriceIncTax;
    }

    public void setPriceIncTax(Double priceIncTax) {
        PriceIncTax = priceIncTax;
    }

    public Integer getReferenceID() {
        return referenceID;
    }

    public void setReferenceID(Integer referenceID) {
        this.referenceID = referenceID;
    }

    public Integer getStatusID() {
        return statusID;
    }

    public void setStatusID(Integer statusID) {
        this.statusID = statusID;
    }

    public String getToTime() {
        return toTime;
    }

    public void setToTime(String toTime) {
        this.toTime = toTime;
    }

    public Object getTotal() {
        return total;
    }

    public void setTotal(Object total) {
        this.total = total;
    }

    public Double getTransactionFeeTax() {
        return TransactionFeeTax;
    }

    public void setTransactionFeeTax(Double transactionFeeTax) {
        TransactionFeeTax = transactionFeeTax;
    }
}
