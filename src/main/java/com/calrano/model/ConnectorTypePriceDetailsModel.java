/*
 * Carries one connector's pricing entry, including a nested list of price details that Gson builds
 * from the PriceDetails JSON array. Every field is marked @Expose and keyed by @SerializedName,
 * the accessors only store or return values, and getID always returns null.
 */
package com.calrano.model;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class ConnectorTypePriceDetailsModel implements Model {

    /**
     * A Double here, so a non-numeric string in the JSON makes Gson fail rather than store text;
     * the same key is a String in ConnectorTypeDetailsModel.
     */
    @Expose
    @SerializedName("Capacity")
    private Double capacity;

    public Double getCapacity() {
        return capacity;
    }

    public void setCapacity(Double capacity) {
        this.capacity = capacity;
    }

    @Expose
    @SerializedName("ConnectorType")
    private String connectorType;
    @Expose
    @SerializedName("ChargingPointId")
    private Integer chargingPointId;
    /**
     * Integer, null when the key is absent.
     */
    @Expose
    @SerializedName("OCPPStatus")
    private Integer OCPPStatus;
    @Expose
    @SerializedName("ImageUrl")
    private String imageUrl;
    @Expose
    @SerializedName("ChargerCode")
    private String chargerCode;
    /**
     * Null when the key is absent; the getter returns this list itself, not a copy, so changes
     * made through it alter this record.
     */
    @Expose
    @SerializedName("PriceDetails")
    private List<PriceDetailsByConnectorTypeIdApi> priceDetails = null;
    @Expose
    @SerializedName("ChargingStationChargerId")
    private Integer chargingStationChargerId;
    @Expose
    @SerializedName("ConnectorFormatId")
    private Integer ConnectorFormatId;

    @Override
    public Integer getID() {
        return null;
    }

    public String getConnectorType() {
        return connectorType;
    }

    public void setConnectorType(String connectorType) {
        this.connectorType = connectorType;
    }

    public Integer getChargingPointId() {
        return chargingPointId;
    }

    public void setChargingPointId(Integer chargingPointId) {
        this.chargingPointId = chargingPointId;
    }

    public Integer getOCPPStatus() {
        return OCPPStatus;
    }

    public void setOCPPStatus(Integer OCPPStatus) {
        this.OCPPStatus = OCPPStatus;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getChargerCode() {
        return chargerCode;
    }

    public void setChargerCode(String chargerCode) {
        this.chargerCode = chargerCode;
    }

    public List<PriceDetailsByConnectorTypeIdApi> getPriceDetails() {
        return priceDetails;
    }

    public void setPriceDetails(List<PriceDetailsByConnectorTypeIdApi> priceDetails) {
        this.priceDetails = priceDetails;
    }

    public Integer getChargingStationChargerId() {
        return chargingStationChargerId;
    }

    public void setChargingStationChargerId(Integer chargingStationChargerId) {
        this.chargingStationChargerId = chargingStationChargerId;
    }

    public Integer getConnectorFormatId() {
        return ConnectorFormatId;
    }

    public void setConnectorFormatId(Integer connectorFormatId) {
        ConnectorFormatId = connectorFormatId;
    }
}
