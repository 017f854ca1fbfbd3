/*
 * Carries an immediate-booking cost estimate decoded by Gson, pairing money and energy figures
 * with the station, charger, connector and price identifiers they belong to. Most fields are boxed
 * types or Strings that stay null when a key is missing, so callers must check them before
 * unboxing. The single setter replaces DurationMins, so code can override the decoded duration
 * text after parsing. getID() returns null.
 */
package com.calrano.model.thirdParty;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class ImmediateBookingEstimationModel implements Model {

    /**
     * The duration is text, not a number, so callers must parse it;
     * ThirdPartyQuickChargeEstimationModel decodes the same key as an Integer.
     */
    @SerializedName("DurationMins")
    private String DurationMins;


    /**
     * A primitive double: a missing key or a JSON null leaves 0.0, so an absent estimate reads the
     * same as a zero one.
     */
    @SerializedName("EstimatedEnergyConsumed")
    private double EstimatedEnergyConsumed;


    /**
     * ChargingAmount, ConnectorPrice and WalletBalance are Strings, so Gson keeps a numeric value
     * as its text, while ChargingFee and TransactionFee decode as Doubles.
     */
    @SerializedName("ChargingAmount")
    private String ChargingAmount;
    @SerializedName("ChargingFee")
    private Double ChargingFee;
    @SerializedName("TransactionFee")
    private Double TransactionFee;
    @SerializedName("ConnectorPrice")
    private String ConnectorPrice;
    @SerializedName("WalletBalance")
    private String WalletBalance;
    @SerializedName("VehicleRegistrationNumber")
    private String VehicleRegistrationNumber;
    @SerializedName("ConnectorCapacity")
    private Double ConnectorCapacity;
    @SerializedName("ChargingStationChargerId")
    private Integer ChargingStationChargerId;
    @SerializedName("ChargerPointID")
    private Integer ChargerPointID;
    @SerializedName("ConnectorSequenceId")
    private Integer ConnectorSequenceId;
    @SerializedName("ChargingStationId")
    private Integer ChargingStationId;
    @SerializedName("CreatedBy")
    private Integer CreatedBy;
    @SerializedName("OrganizationId")
    private Integer OrganizationId;
    @SerializedName("EmployeeFirstName")
    private String EmployeeFirstName;
    @SerializedName("Connector")
    private String Connector;
    @SerializedName("StationName")
    private String StationName;
    /**
     * Bound to the key spelled Massage, so a reply keyed Message leaves this field null.
     */
    @SerializedName("Massage")
    private String Massage;
    @SerializedName("PaymentOnMonthlyBasis")
    private Boolean PaymentOnMonthlyBasis;
    @SerializedName("ConnectorImageUrl")
    private String ConnectorImageUrl;
    @SerializedName("MobileNumber")
    private String MobileNumber;
    @SerializedName("ChargerCode")
    private String ChargerCode;
    @SerializedName("PriceID")
    private Integer PriceID;

    @SerializedName("PriceDetailId")
    private Integer PriceDetailId;

    public Integer getChargerPointID() {
        return ChargerPointID;
    }

    public String getChargingAmount() {
        return ChargingAmount;
    }

    public Double getChargingFee() {
        return ChargingFee;
    }

    public Integer getChargingStationChargerId() {
        return ChargingStationChargerId;
    }

    public Integer getChargingStationId() {
        return ChargingStationId;
    }

    public Double getConnectorCapacity() {
        return ConnectorCapacity;
    }

    public Integer getConnectorSequenceId() {
        return ConnectorSequenceId;
    }

    public String getDurationMins() {
        return DurationMins;
    }

    public double getEstimatedEnergyConsumed() {
        return EstimatedEnergyConsumed;
    }

    @Override
    public Integer getID() {
        return null;
    }

    public Integer getPriceDetailId() {
        return PriceDetailId;
    }

    public Integer getPriceID() {
        return PriceID;
    }

    public String getStationName() {
        return StationName;
    }

    public Double getTransactionFee() {
        return TransactionFee;
    }

    public String getVehicleRegistrationNumber() {
        return VehicleRegistrationNumber;
    }

    public String getWalletBalance() {
        return WalletBalance;
    }

    /**
     * Overwrites the decoded duration with the value as given, including null; no other field
     * changes.
     */
    public void setDurationMins(String durationMins) {
        DurationMins = durationMins;
    }

}
