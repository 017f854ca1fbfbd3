/*
 * Holds one charging transaction decoded from JSON by Gson, with each private field bound to a
 * fixed key through @SerializedName and reached through plain getters and setters. Three getters
 * swap a placeholder in for a null string, so display code gets text back. Every other getter
 * returns the stored value as is, null included. No method depends on another and no call order is
 * needed: fields are filled either by deserialization or by the setters.
 */
package com.calrano.model;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.SerializedName;

@Keep
public class TransactionDetails implements Model {
    /**
     * Satisfies the Model interface but always returns null, so any identity for this record has
     * to come from a field such as transactionId or bookingId.
     */
    @Override
    public Integer getID() {
        return null;
    }

    /**
     * Keys must match the payload exactly, in spelling and case. Java field names can change
     * freely because Gson takes the key from the annotation.
     */
    @SerializedName("ShowStopButton")
    private boolean showStopButton;
    @SerializedName("Unit")
    private String unit;
    @SerializedName("CorporateId")
    private Integer CorporateId;
    @SerializedName("VehicleTypeId")
    private Integer VehicleTypeId;
    /**
     * Primitive booleans such as this one and showStopButton stay false when the key is missing,
     * so a missing key reads the same as an explicit false.
     */
    @SerializedName("OCPIStopStatus")
    private boolean oCPIStopStatus;
    @SerializedName("ChargerCode")
    private String chargerCode;
    /**
     * The key "PaymentRecieved" must stay spelled this way for the value to be read. As a
     * primitive double, the field is 0.0 when the key is absent, which looks the same as a real
     * zero.
     */
    @SerializedName("PaymentRecieved")
    private double paymentRecieved;
    @SerializedName("ConnectorCapacity")
    private String ConnectorCapacity;
    @SerializedName("rate")
    private Integer rate;
    @SerializedName("FinalTotalAmount")
    private double finalTotalAmount;
    @SerializedName("StopReason")
    private String StopReason;
    /**
     * Unlike finalTotalAmount and paymentRecieved, this amount is kept as the String sent. Nothing
     * here parses or rounds it, so arithmetic needs a conversion elsewhere.
     */
    @SerializedName("Amount")
    private String amount;
    @SerializedName("BookingId")
    private Integer bookingId;
    @SerializedName("ConnectorId")
    private Integer connectorId;
    @SerializedName("BookingModeId")
    private Integer BookingModeId;
    /**
     * A null here is hidden by getCurrentMeterReading, which returns "--". startMeterReading and
     * stopMeterReading have no such fallback and can return null.
     */
    @SerializedName("CurrentMeterReading")
    private String currentMeterReading;
    @SerializedName("OrganizationCode")
    private Integer organizationCode;
    @SerializedName("ChargingTime")
    private String chargingTime;
    @SerializedName("ChargerStatus")
    private String chargerStatus;
    @SerializedName("ChargerCapacity")
    private String ChargerCapacity;
    @SerializedName("IdTag")
    private String idTag;
    @SerializedName("TransactionId")
    private Integer transactionId;
    /**
     * The key "IntialSoc" is read as spelled. Like sOC, this field is boxed, so it stays null
     * rather than 0 when the key is absent.
     */
    @SerializedName("IntialSoc")
    private Integer IntialSoc;
    @SerializedName("StopMeterReading")
    private String stopMeterReading;
    @SerializedName("ChargerId")
    private Integer chargerId;
    @SerializedName("ChargingStartTime")
    private String chargingStartTime;
    @SerializedName("ConnectionID")
    private String connectionID;
    @SerializedName("EMSPChargerStatus")
    private String emspChargerStatus;
    @SerializedName("SOC")
    private Integer sOC;
    @SerializedName("Consumed")
    private String consumed;
    @SerializedName("ConnectorStatus")
    private String connectorStatus;
    @SerializedName("ConnectorType")
    private String ConnectorType;
    @SerializedName("StartMeterReading")
    private String startMeterReading;

    public String getAmount() {
        return amount;
    }

    public Integer getBookingId() {
        return bookingId;
    }

    public Integer getBookingModeId() {
        return BookingModeId;
    }

    public String getChargerCapacity() {
        return ChargerCapacity;
    }

    public String getChargerCode() {
        return chargerCode;
    }

    public Integer getChargerId() {
        return chargerId;
    }

    public String getChargerStatus() {
        return chargerStatus;
    }
    /**
     * Returns the stored start time, or "--" when it is null. For example, a payload without
     * ChargingStartTime, or a setter call with null, yields "--". Callers cannot tell a missing
     * time from that text.
     */
    public String getChargingStartTime() {
        if (chargingStartTime!=null) {
            return chargingStartTime;
        }
        else return "--";
    }

    public String getChargingTime() {
        return chargingTime;
    }

    public String getConnectionID() {
        return connectionID;
    }

    public String getConnectorCapacity() {
        return ConnectorCapacity;
    }

    public Integer getConnectorId() {
        return connectorId;
    }

    public String getConnectorStatus() {
        return connectorStatus;
    }

    public String getConnectorType() {
        return ConnectorType;
    }

    public String getConsumed() {
        return consumed;
    }

    public Integer getCorporateId() {
        return CorporateId;
    }

    /**
     * Uses the same fallback as getChargingStartTime: null becomes "--", and any other value,
     * including an empty string, comes back unchanged.
     */
    public String getCurrentMeterReading() {
        if(currentMeterReading!=null) {
            return currentMeterReading;
        }
        else return "--";
    }

    /**
     * Falls back to an empty string rather than "--", so callers testing for absence should check
     * isEmpty(), not the dash placeholder.
     */
    public String getEmspChargerStatus() {
        if(emspChargerStatus!=null) {
            return emspChargerStatus;
        }
        else return "";
    }

    public double getFinalTotalAmount() {
        return finalTotalAmount;
    }

    public String getIdTag() {
        return idTag;
    }

    public Integer getIntialSoc() {
        return IntialSoc;
    }

    public Integer getOrganizationCode() {
        return organizationCode;
    }

    public double getPaymentRecieved() {
        return paymentRecieved;
    }

    public Integer getRate() {
        return rate;
    }

    public Integer getSOC() {
        return sOC;
    }

    public String getStartMeterReading() {
        return startMeterReading;
    }

    public String getStopMeterReading() {
        return stopMeterReading;
    }

    public String getStopReason() {
        return StopReason;
    }

    public Integer getTransactionId() {
        return transactionId;
    }

    public String getUnit() {
        return unit;
    }

    public Integer getVehicleTypeId() {
        return VehicleTypeId;
    }

    public boolean isShowStopButton() {
        return showStopButton;
    }

    /**
     * The getter and setter keep the lower-case "o" before the CPI part of the name, and calling
     * code must use them as spelled.
     */
    public boolean isoCPIStopStatus() {
        return oCPIStopStatus;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBookingId(Integer bookingId) {
        this.bookingId = bookingId;
    }

    public void setBookingModeId(Integer bookingModeId) {
        BookingModeId = bookingModeId;
    }

    public void setChargerCapacity(String chargerCapacity) {
        ChargerCapacity = chargerCapacity;
    }

    public void setChargerCode(String chargerCode) {
        this.chargerCode = chargerCode;
    }

    public void setChargerId(Integer chargerId) {
        this.chargerId = chargerId;
    }

    public void setChargerStatus(String chargerStatus) {
        this.chargerStatus = chargerStatus;
    }

    public void setChargingStartTime(String chargingStartTime) {
        this.chargingStartTime = chargingStartTime;
    }

    public void setChargingTime(String chargingTime) {
        this.chargingTime = chargingTime;
    }

    public void setConnectionID(String connectionID) {
        this.connectionID = connectionID;
    }

    public void setConnectorCapacity(String connectorCapacity) {
        ConnectorCapacity = connectorCapacity;
    }

    public void setConnectorId(Integer connectorId) {
        this.connectorId = connectorId;
    }

    public void setConnectorStatus(String connectorStatus) {
        this.connectorStatus = connectorStatus;
    }

    public void setConnectorType(String connectorType) {
        ConnectorType = connectorType;
    }

    public void setConsumed(String consumed) {
        this.consumed = consumed;
    }

    public void setCorporateId(Integer corporateId) {
        CorporateId = corporateId;
    }

    public void setCurrentMeterReading(String currentMeterReading) {
        this.currentMeterReading = currentMeterReading;
    }

    public void setEmspChargerStatus(String emspChargerStatus) {
        this.emspChargerStatus = emspChargerStatus;
    }

    public void setFinalTotalAmount(double finalTotalAmount) {
        this.finalTotalAmount = finalTotalAmount;
    }

    public void setIdTag(String idTag) {
        this.idTag = idTag;
    }

    public void setIntialSoc(Integer intialSoc) {
        IntialSoc = intialSoc;
    }

    public void setoCPIStopStatus(boolean oCPIStopStatus) {
        this.oCPIStopStatus = oCPIStopStatus;
    }

    /**
     * Takes a primitive int and boxes it into the Integer field, so this setter can never reset
     * the value to null. Only a missing key leaves it null.
     */
    public void setOrganizationCode(int organizationCode) {
        this.organizationCode = organizationCode;
    }

    public void setPaymentRecieved(double paymentRecieved) {
        this.paymentRecieved = paymentRecieved;
    }

    public void setRate(Integer rate) {
        this.rate = rate;
    }

    public void setSOC(Integer sOC) {
        this.sOC = sOC;
    }

    public void setShowStopButton(boolean showStopButton) {
        this.showStopButton = showStopButton;
    }

    public void setStartMeterReading(String startMeterReading) {
        this.startMeterReading = startMeterReading;
    }

    public void setStopMeterReading(String stopMeterReading) {
        this.stopMeterReading = stopMeterReading;
    }

    public void setStopReason(String stopReason) {
        StopReason = stopReason;
    }

    public void setTransactionId(Integer transactionId) {
        this.transactionId = transactionId;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setVehicleTypeId(Integer vehicleTypeId) {
        VehicleTypeId = vehicleTypeId;
    }
}
