/*
 * Holds connector-type details for one charger point as Gson loads them: capacity, charger code,
 * connector type, image URL and a list of price details, each bound to its @SerializedName key.
 * getID is required by Model but always returns null, so identity comes only from
 * getChargingPointId or getChargingStationChargerId.
 */
package com.calrano.model;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class ChargingStationConnectorTypeDetails implements Model {
    /**
     * Primitive double, so a missing or null Capacity key leaves 0.0 instead of null, unlike the
     * Integer ids.
     */
    @SerializedName("Capacity")
    private double Capacity;
    @SerializedName("ChargerCode")
    private String ChargerCode;
    @SerializedName("ChargingPointId")
    private Integer ChargingPointId;
    @SerializedName("ChargingStationChargerId")
    private Integer ChargingStationChargerId;
    @SerializedName("ConnectorType")
    private String ConnectorType;
    @SerializedName("ImageUrl")
    private String ImageUrl;
    /**
     * Null when the key is absent; getPriceDetails returns this list itself, not a copy.
     */
    @SerializedName("PriceDetails")
    private List<PriceDetailsByConnectorTypeIdApi> priceDetails;

    public ChargingStationConnectorTypeDetails() {
    }

    public double getCapacity() {
        return Capacity;
    }

    public String getChargerCode() {
        return ChargerCode;
    }

    public Integer getChargingPointId() {
        return ChargingPointId;
    }

    public Integer getChargingStationChargerId() {
        return ChargingStationChargerId;
    }

    public String getConnectorType() {
        return ConnectorType;
    }

    @Override
    public Integer getID() {
        return null;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public List<PriceDetailsByConnectorTypeIdApi> getPriceDetails() {
        return priceDetails;
    }

    public void setCapacity(double capacity) {
        Capacity = capacity;
    }

    public void setChargerCode(String chargerCode) {
        ChargerCode = chargerCode;
    }

    public void setChargingPointId(Integer chargingPointId) {
        ChargingPointId = chargingPointId;
    }

    public void setChargingStationChargerId(Integer chargingStationChargerId) {
        ChargingStationChargerId = chargingStationChargerId;
    }

    public void setConnectorType(String connectorType) {
        ConnectorType = connectorType;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    /**
     * Keeps the caller's list by reference, so later changes to it show through getPriceDetails.
     */
    public void setPriceDetails(List<PriceDetailsByConnectorTypeIdApi> priceDetails) {
        this.priceDetails = priceDetails;
    }
}
