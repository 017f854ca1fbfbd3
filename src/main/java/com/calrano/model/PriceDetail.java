/*
 * Describes one priced entry from JSON: a price, charger code, time window, energy figure and
 * total, with ids for action, status, reference, creator and the entry itself. Each key maps
 * through @SerializedName to a private field with a plain getter and setter. getID always returns
 * null, so the entry's own PriceDetailID is reachable only through getPriceDetailID.
 */
package com.calrano.model;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.SerializedName;

@Keep
public class PriceDetail implements Model {


    /**
     * Price is kept as a String while Total is a double, so comparing the two needs parsing by the
     * caller.
     */
    @SerializedName("Price")
    private String price;
    @SerializedName("ActionID")
    private Integer actionID;
    @SerializedName("ChargerCode")
    private String chargerCode;
    @SerializedName("StatusID")
    private Integer statusID;
    @SerializedName("ReferenceID")
    private Integer referenceID;
    /**
     * Typed as Object, so Gson fills it with whatever JSON shape arrives: a String for text, a
     * Double for a number, a map for an object, or null.
     */
    @SerializedName("CreatedOn")
    private Object createdOn;
    /**
     * These Integer wrappers stay null when a key is absent, which tells a missing value apart
     * from 0.
     */
    @SerializedName("RateAsPer")
    private Integer rateAsPer;
    @SerializedName("FromTime")
    private String fromTime;
    @SerializedName("CreatedBy")
    private Integer createdBy;
    @SerializedName("PriceDetailID")
    private Integer priceDetailID;
    @SerializedName("ToTime")
    private String toTime;
    /**
     * The JSON key is spelled EnergyConusmed and must match the payload exactly; renaming the Java
     * field does not change the key.
     */
    @SerializedName("EnergyConusmed")
    private Integer energyConusmed;
    /**
     * A primitive double, so a missing Total reads as 0.0.
     */
    @SerializedName("Total")
    private double total;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public Integer getActionID() {
        return actionID;
    }

    public void setActionID(Integer actionID) {
        this.actionID = actionID;
    }

    public String getChargerCode() {
        return chargerCode;
    }

    public void setChargerCode(String chargerCode) {
        this.chargerCode = chargerCode;
    }

    public Integer getStatusID() {
        return statusID;
    }

    public void setStatusID(Integer statusID) {
        this.statusID = statusID;
    }

    public Integer getReferenceID() {
        return referenceID;
    }

    public void setReferenceID(Integer referenceID) {
        this.referenceID = referenceID;
    }

    public Object getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(Object createdOn) {
        this.createdOn = createdOn;
    }

    public Integer getRateAsPer() {
        return rateAsPer;
    }

    public void setRateAsPer(Integer rateAsPer) {
        this.rateAsPer = rateAsPer;
    }

    public String getFromTime() {
        return fromTime;
    }

    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }

    public Integer getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(Integer createdBy) {
        this.createdBy = createdBy;
    }

    public Integer getPriceDetailID() {
        return priceDetailID;
    }

    public void setPriceDetailID(Integer priceDetailID) {
        this.priceDetailID = priceDetailID;
    }

    public String getToTime() {
        return toTime;
    }

    public void setToTime(String toTime) {
        this.toTime = toTime;
    }

    public Integer getEnergyConusmed() {
        return energyConusmed;
    }

    public void setEnergyConusmed(Integer energyConusmed) {
        this.energyConusmed = energyConusmed;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    @Override
    public Integer getID() {
        return null;
    }
}
