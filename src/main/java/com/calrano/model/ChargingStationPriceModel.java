/*
 * Holds one charging-station price record filled from JSON by Gson, where each @SerializedName key
 * matches the field name exactly. The class has no logic: getters and setters only read and write
 * their fields. It implements Model, but getID returns null instead of any of the identifiers held
 * here, so callers that need a key must read PriceID or ChargingStationID directly. The nested
 * PriceDetail list carries ChargingPriceDetailModel entries and stays null until a payload or
 * setter fills it.
 */
package com.calrano.model;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class ChargingStationPriceModel implements Model {
    @SerializedName(value = "ActionID")
    private Integer ActionID;
    @SerializedName(value = "AveragePerMinuteEnergyConsumed")
    private double AveragePerMinuteEnergyConsumed;
    @SerializedName(value = "BatteryCapacity")
    private Double BatteryCapacity;
    @SerializedName(value = "ChargerCapacity")
    private double ChargerCapacity;
    @SerializedName(value = "ChargingStationID")
    private Integer ChargingStationID;
    @SerializedName(value = "CreatedBy")
    private Integer CreatedBy;
    /**
     * CreatedOn is typed Object, so Gson stores whatever JSON shape arrives, such as a String or a
     * Double for a number, and callers must check its runtime type before using it.
     */
    @SerializedName(value = "CreatedOn")
    private Object CreatedOn;
    @SerializedName(value = "DayID")
    private Integer DayID;
    @SerializedName(value = "EnableCashPayment")
    private Boolean EnableCashPayment;
    @SerializedName(value = "EnableOnlinePayment")
    private Boolean EnableOnlinePayment;
    @SerializedName(value = "OrganizationID")
    private Integer OrganizationID;
    @SerializedName(value = "PriceDetail")
    private List<ChargingPriceDetailModel> PriceDetail = null;
    @SerializedName(value = "PriceID")
    private Integer PriceID;
    @SerializedName(value = "PriceTypeID")
    private Integer PriceTypeID;
    @SerializedName(value = "RateAsPer")
    private Integer RateAsPer;
    /**
     * RateAsPerName is untyped like CreatedOn, so its runtime class depends on the payload.
     */
    @SerializedName(value = "RateAsPerName")
    private Object RateAsPerName;
    @SerializedName(value = "RunningCapacity")
    private Double RunningCapacity;
    @SerializedName(value = "StatusID")
    private Integer StatusID;

    public Integer getActionID() {
        return ActionID;
    }

    public double getAveragePerMinuteEnergyConsumed() {
        return AveragePerMinuteEnergyConsumed;
    }

    public Double getBatteryCapacity() {
        return BatteryCapacity;
    }

    public double getChargerCapacity() {
        return ChargerCapacity;
    }

    public Integer getChargingStationID() {
        return ChargingStationID;
    }

    public Integer getCreatedBy() {
        return CreatedBy;
    }

    public Object getCreatedOn() {
        return CreatedOn;
    }

    public Integer getDayID() {
        return DayID;
    }

    public Boolean getEnableCashPayment() {
        return EnableCashPayment;
    }

    public Boolean getEnableOnlinePayment() {
        return EnableOnlinePayment;
    }

    @Override
    public Integer getID() {
        return null;
    }

    public Integer getOrganizationID() {
        return OrganizationID;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes a caller makes to it also
     * change this model.
     */
    public List<ChargingPriceDetailModel> getPriceDetail() {
        return PriceDetail;
    }

    public Integer getPriceID() {
        return PriceID;
    }

    public Integer getPriceTypeID() {
        return PriceTypeID;
    }

    public Integer getRateAsPer() {
        return RateAsPer;
    }

    public Object getRateAsPerName() {
        return RateAsPerName;
    }

    public Double getRunningCapacity() {
        return RunningCapacity;
    }

    public Integer getStatusID() {
        return StatusID;
    }

    public void setActionID(Integer actionID) {
        ActionID = actionID;
    }

    /**
     * Takes a primitive, so this setter cannot put the field back into an unset state; 0.0 is the
     * closest it can get.
     */
    public void setAveragePerMinuteEnergyConsumed(double averagePerMinuteEnergyConsumed) {
        AveragePerMinuteEnergyConsumed = averagePerMinuteEnergyConsumed;
    }

    public void setBatteryCapacity(Double batteryCapacity) {
        BatteryCapacity = batteryCapacity;
    }

    public void setChargerCapacity(double chargerCapacity) {
        ChargerCapacity = chargerCapacity;
    }

    public void setChargingStationID(Integer chargingStationID) {
        ChargingStationID = chargingStationID;
    }

    public void setCreatedBy(Integer createdBy) {
        CreatedBy = createdBy;
    }

    public void setCreatedOn(Object createdOn) {
        CreatedOn = createdOn;
    }

    public void setDayID(Integer dayID) {
        DayID = dayID;
    }

    public void setEnableCashPayment(Boolean enableCashPayment) {
        EnableCashPayment = enableCashPayment;
    }

    public void setEnableOnlinePayment(Boolean enableOnlinePayment) {
        EnableOnlinePayment = enableOnlinePayment;
    }

    public void setOrganizationID(Integer organizationID) {
        OrganizationID = organizationID;
    }

    public void setPriceDetail(List<ChargingPriceDetailModel> priceDetail) {
        PriceDetail = priceDetail;
    }

    public void setPriceID(Integer priceID) {
        PriceID = priceID;
    }

    public void setPriceTypeID(Integer priceTypeID) {
        PriceTypeID = priceTypeID;
    }

    public void setRateAsPer(Integer rateAsPer) {
        RateAsPer = rateAsPer;
    }

    public void setRateAsPerName(Object rateAsPerName) {
        RateAsPerName = rateAsPerName;
    }

    public void setRunningCapacity(Double runningCapacity) {
        RunningCapacity = runningCapacity;
    }

    public void setStatusID(Integer statusID) {
        StatusID = statusID;
    }
}
