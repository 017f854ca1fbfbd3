/*
 * Holds one price record as Gson reads it from JSON: each field is filled from the key named in
 * its @SerializedName, and the getters and setters only read and write those fields with no checks
 * or conversions. The record carries a list of PriceDetail entries alongside its own identifiers
 * and totals, and through the Model interface it reports no identifier, because getID returns
 * null.
 */
package com.calrano.model;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class PriceHeader implements Model {
    @SerializedName("ActionID")
    private Integer actionID;
    @SerializedName("AveragePerMinuteEnergyConsumed")
    private Double averagePerMinuteEnergyConsumed;
    /**
     * Primitive double, unlike most fields here: a response without ChargerCapacity leaves 0.0
     * rather than null, so a missing value and a real zero look the same.
     */
    @SerializedName("ChargerCapacity")
    private double ChargerCapacity;
    @SerializedName("ChargerId")
    private Integer chargerId;
    @SerializedName("ChargingStationID")
    private Integer chargingStationID;
    @SerializedName("CreatedBy")
    private Integer createdBy;
    /**
     * Typed Object, so Gson stores whatever JSON value arrives: a string stays a String, a number
     * becomes a Double, and an object becomes a map. Callers must check the type before using it.
     */
    @SerializedName("CreatedOn")
    private Object createdOn;
    @SerializedName("DayID")
    private Integer dayID;
    @SerializedName("OrganizationID")
    private Integer organizationID;
    /**
     * Stays null when the JSON has no PriceDetail key, so check for null before iterating. An
     * empty JSON array gives an empty list instead.
     */
    @SerializedName("PriceDetail")
    private List<PriceDetail> priceDetail = null;
    @SerializedName("PriceID")
    private Integer priceID;
    @SerializedName("PriceTypeID")
    private Integer priceTypeID;
    @SerializedName("RateAsPer")
    private Integer rateAsPer;
    /**
     * Object for the same reason as createdOn, so its runtime type follows the JSON value.
     */
    @SerializedName("RateAsPerName")
    private Object rateAsPerName;
    @SerializedName("StatusID")
    private Integer statusID;
    /**
     * Primitive like ChargerCapacity, so an absent Total reads as 0.0.
     */
    @SerializedName("Total")
    private double Total;

    public Integer getActionID() {
        return actionID;
    }

    public Double getAveragePerMinuteEnergyConsumed() {
        return averagePerMinuteEnergyConsumed;
    }

    public double getChargerCapacity() {
        return ChargerCapacity;
    }

    public Integer getChargerId() {
        return chargerId;
    }

    public Integer getChargingStationID() {
        return chargingStationID;
    }

    public Integer getCreatedBy() {
        return createdBy;
    }

    public Object getCreatedOn() {
        return createdOn;
    }

    public Integer getDayID() {
        return dayID;
    }

    /**
     * Always returns null whatever the fields hold, so the identifiers in this record are
     * reachable only through their own getters.
     */
    @Override
    public Integer getID() {
        return null;
    }

    public Integer getOrganizationID() {
        return organizationID;
    }

    public List<PriceDetail> getPriceDetail() {
        return priceDetail;
    }

    public Integer getPriceID() {
        return priceID;
    }

    public Integer getPriceTypeID() {
        return priceTypeID;
    }

    public Integer getRateAsPer() {
        return rateAsPer;
    }

    public Object getRateAsPerName() {
        return rateAsPerName;
    }

    public Integer getStatusID() {
        return statusID;
    }

    public double getTotal() {
        return Total;
    }

    public void setActionID(Integer actionID) {
        this.actionID = actionID;
    }

    public void setAveragePerMinuteEnergyConsumed(Double averagePerMinuteEnergyConsumed) {
        this.averagePerMinuteEnergyConsumed = averagePerMinuteEnergyConsumed;
    }

    public void setChargerCapacity(double chargerCapacity) {
        ChargerCapacity = chargerCapacity;
    }

    public void setChargerId(Integer chargerId) {
        this.chargerId = chargerId;
    }

    public void setChargingStationID(Integer chargingStationID) {
        this.chargingStationID = chargingStationID;
    }

    public void setCreatedBy(Integer createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedOn(Object createdOn) {
        this.createdOn = createdOn;
    }

    public void setDayID(Integer dayID) {
        this.dayID = dayID;
    }

    public void setOrganizationID(Integer organizationID) {
        this.organizationID = organizationID;
    }

    public void setPriceDetail(List<PriceDetail> priceDetail) {
        this.priceDetail = priceDetail;
    }

    public void setPriceID(Integer priceID) {
        this.priceID = priceID;
    }

    public void setPriceTypeID(Integer priceTypeID) {
        this.priceTypeID = priceTypeID;
    }

    public void setRateAsPer(Integer rateAsPer) {
        this.rateAsPer = rateAsPer;
    }

    public void setRateAsPerName(Object rateAsPerName) {
        this.rateAsPerName = rateAsPerName;
    }

    public void setStatusID(Integer statusID) {
        this.statusID = statusID;
    }

    public void setTotal(double total) {
        Total = total;
    }
}
