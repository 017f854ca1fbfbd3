/*
 * Holds one charging point's price entry as a plain data object whose fields are bound to JSON
 * keys through Gson's SerializedName annotations, so the Java field names, including the
 * capitalised ones, do not change the keys read or written. Each field has a getter and setter
 * that pass the value through unchanged, and no method computes or checks anything. The Model
 * contract is met with getID returning null, and toString returns the point description.
 */
package com.calrano.model;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Keep stops the Android code shrinker from removing or renaming this class and its members, which
 * reflection-based JSON binding relies on.
 */
@Keep
public class ChargingPointPriceModel implements Model {

    /**
     * Every field is a boxed type, so a key missing from the JSON leaves it null rather than zero;
     * callers unboxing any getter result must check for null first.
     */
    @Expose
    @SerializedName("ActionID")
    private Integer actionID;
    @Expose
    @SerializedName("ChargerCode")
    private String chargerCode;
    @Expose
    @SerializedName("ChargerTypeName")
    private String chargerTypeName;
    @Expose
    @SerializedName("ChargingPointID")
    private Integer chargingPointID;
    @Expose
    @SerializedName("ConnectorTypeID")
    private Integer connectorTypeID;
    /**
     * FromTime and ToTime are kept as raw strings; nothing here parses them or checks that the
     * start comes before the end.
     */
    @Expose
    @SerializedName("FromTime")
    private String fromTime;
    /**
     * This field name starts with a capital letter, so its setter assigns it without a this
     * prefix; the JSON key comes from the annotation either way, as with PriceIncTax and
     * TransactionFee.
     */
    @Expose
    @SerializedName("MinConsumptionForTransactionFee")
    private Double MinConsumptionForTransactionFee;
    @Expose
    @SerializedName("PointDescription")
    private String pointDescription;
    @Expose
    @SerializedName("Price")
    private Double price;
    @Expose
    @SerializedName("PriceIncTax")
    private Double PriceIncTax;
    /**
     * PriceX, PriceY and PriceZ are three separate figures that this class only stores; none is
     * derived from Price or from each other here.
     */
    @Expose
    @SerializedName("PriceX")
    private Double priceX;
    @Expose
    @SerializedName("PriceY")
    private Double priceY;
    @Expose
    @SerializedName("PriceZ")
    private Double priceZ;
    @Expose
    @SerializedName("ToTime")
    private String toTime;
    @Expose
    @SerializedName("TransactionFee")
    private Double TransactionFee;
    @Expose
    @SerializedName("Voltage")
    private Double voltage;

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

    public String getChargerTypeName() {
        return chargerTypeName;
    }

    public void setChargerTypeName(String chargerTypeName) {
        this.chargerTypeName = chargerTypeName;
    }

    public Integer getChargingPointID() {
        return chargingPointID;
    }

    public void setChargingPointID(Integer chargingPointID) {
        this.chargingPointID = chargingPointID;
    }

    public Integer getConnectorTypeID() {
        return connectorTypeID;
    }

    public void setConnectorTypeID(Integer connectorTypeID) {
        this.connectorTypeID = connectorTypeID;
    }

    public String getFromTime() {
        return fromTime;
    }

    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }

    /**
     * Returns null whatever the field values are; unboxing the result into an int throws a
     * NullPointerException.
     */
    @Override
    public Integer getID() {
        return null;
    }

    public Double getMinConsumptionForTransactionFee() {
        return MinConsumptionForTransactionFee;
    }

    public void setMinConsumptionForTransactionFee(Double minConsumptionForTransactionFee) {
        MinConsumptionForTransactionFee = minConsumptionForTransactionFee;
    }

    public String getPointDescription() {
        return pointDescription;
    }

    public void setPointDescription(String pointDescription) {
        this.pointDescription = pointDescription;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Double getPriceIncTax() {
        return PriceIncTax;
    }

    public void setPriceIncTax(Double priceIncTax) {
        PriceIncTax = priceIncTax;
    }

    public Double getPriceX() {
        return priceX;
    }

    public void setPriceX(Double priceX) {
        this.priceX = priceX;
    }

    public Double getPriceY() {
        return priceY;
    }

    public void setPriceY(Double priceY) {
        this.priceY = priceY;
    }

    public Double getPriceZ() {
        return priceZ;
    }

    public void setPriceZ(Double priceZ) {
        this.priceZ = priceZ;
    }

    public String getToTime() {
        return toTime;
    }

    public void setToTime(String toTime) {
        this.toTime = toTime;
    }

    public Double getTransactionFee() {
        return TransactionFee;
    }

    public void setTransactionFee(Double transactionFee) {
        TransactionFee = transactionFee;
    }

    public Double getVoltage() {
        return voltage;
    }

    public void setVoltage(Double voltage) {
        this.voltage = voltage;
    }

    /**
     * Returns pointDescription, which is null when no description was set, so any display of this
     * object through toString shows only that text.
     */
    @Override
    public String toString() {
        return pointDescription;
    }
}
