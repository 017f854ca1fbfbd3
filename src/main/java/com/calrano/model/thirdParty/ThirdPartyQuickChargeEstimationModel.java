/*
 * Carries a quick-charge estimate decoded by Gson, placing vehicle, station, EVSE and connector
 * identifiers next to price, fee, blocked amount and the estimated duration and energy. Unlike
 * ImmediateBookingEstimationModel, ChargingAmount, ConnectorPrice and EstimatedEnergyConsumed
 * decode as Doubles and DurationMins as an Integer. Each of these can be null when its key is
 * missing. setDurationMins lets code replace the decoded duration after parsing, and getID()
 * returns null.
 */
package com.calrano.model.thirdParty;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("ALL")
public class ThirdPartyQuickChargeEstimationModel implements Model {



    @SerializedName("ManufacturerName")
    private String ManufacturerName;
    @SerializedName("ModelName")
    private String ModelName;
    @SerializedName("StationName")
    private String StationName;
    @SerializedName("LocationId")
    private String LocationId;
    @SerializedName("EvseId")
    private String EvseId;
    @SerializedName("EvseUid")
    private String EvseUid;
    @SerializedName("PartyId")
    private String PartyId;
    @SerializedName("BlockedAmount")
    private Double BlockedAmount;
    @SerializedName("VehicleNumber")
    private String VehicleNumber;
    /**
     * WalletBalance stays a String here, so a numeric balance arrives as text while the other
     * amounts are Doubles.
     */
    @SerializedName("WalletBalance")
    private String WalletBalance;
    /**
     * CPOId, EmployeeId and OrganizationId are Integers, so a fractional JSON number under any of
     * them makes Gson fail the decode.
     */
    @SerializedName("CPOId")
    private Integer CPOId;
    @SerializedName("EmployeeId")
    private Integer EmployeeId;
    @SerializedName("OrganizationId")
    private Integer OrganizationId;
    @SerializedName("ChargingAmount")
    private Double ChargingAmount;
    @SerializedName("ChargingFee")
    private Double  ChargingFee;
    @SerializedName("PerUnitPrice")
    private Double  PerUnitPrice;
    @SerializedName("ConnectorCapacity")
    private Double  ConnectorCapacity;
    @SerializedName("Connector")
    private String Connector;
    @SerializedName("UID")
    private String UID;
    @SerializedName("ConnectorPrice")
    private Double  ConnectorPrice;

    @SerializedName("ConnectorImageUrl")
    private String ConnectorImageUrl;
    @SerializedName("ChargerCode")
    private String ChargerCode;

    /**
     * A JSON duration of 45 or "45" decodes to 45, but 45.5 or non-numeric text fails the whole
     * decode.
     */
    @SerializedName("DurationMins")
    private Integer DurationMins;
    @SerializedName("EstimatedEnergyConsumed")
    private Double EstimatedEnergyConsumed;


    public Integer getCPOId() {
        return CPOId;
    }

    public String getChargerCode() {
        return ChargerCode;
    }

    public Double getChargingAmount() {
        return ChargingAmount;
    }

    public Double getConnectorCapacity() {
        return ConnectorCapacity;
    }

    public String getConnectorImageUrl() {
        return ConnectorImageUrl;
    }

    public Double getConnectorPrice() {
        return ConnectorPrice;
    }

    public Integer getDurationMins() {
        return DurationMins;
    }

    public Double getEstimatedEnergyConsumed() {
        return EstimatedEnergyConsumed;
    }

    public String getEvseId() {
        return EvseId;
    }

    @Override
    public Integer getID() {
        return null;
    }

    public String getPartyId() {
        return PartyId;
    }

    public String getStationName() {
        return StationName;
    }

    public String getUID() {
        return UID;
    }

    public String getVehicleNumber() {
        return VehicleNumber;
    }

    public String getWalletBalance() {
        return WalletBalance;
    }

    /**
     * Replaces the decoded duration, null included; nothing here recomputes
     * EstimatedEnergyConsumed or the amounts from it.
     */
    public void setDurationMins(Integer durationMins) {
        DurationMins = durationMins;
    }
}
