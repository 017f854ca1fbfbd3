/*
 * Describes one connector record that Gson fills from JSON through the keys named in its
 * @SerializedName annotations. Fields mix public and private access: public ones can be written
 * directly, bypassing the setters, and every setter just stores its argument. Of the getters, only
 * getTotalChargingPointCount transforms its value, turning null into 0. toString returns the
 * connector type, and getID always returns null, so records are not identified through it.
 */
package com.calrano.model;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class ConnectorTypeDetailsModel implements Model {

    /**
     * Keys are given explicitly here, so a field can be renamed safely as long as its annotation
     * keeps the same string.
     */
    @SerializedName("OCPPConnectorType")
    private String OCPPConnectorType;

    /**
     * Public and boxed: other code may assign it directly, and it is null when the key is absent.
     */
    @SerializedName("Availability")
    public Integer Availability;

    @SerializedName("EvseUID")
    private String EvseUID;

    /**
     * Key and field both use the spelling SquenceId, so the JSON must send that exact key.
     */
    @SerializedName("SquenceId")
    private Integer SquenceId;

    @SerializedName("EvseStatus")
    private String EvseStatus;

    @SerializedName("EvseID")
    private String EvseID;

    @SerializedName("ConnectorId")
    private String ConnectorId;

    /**
     * Read by toString, so the value stored here, null included, is what toString returns.
     */
    @SerializedName("ConnectorType")
    public String connectorType;

    @SerializedName("GunSequence")
    private String GunSequence;

    @SerializedName("ImageUrl")
    public String imageUrl;

    @SerializedName("Rate")
    public Integer rate;

    public String getGunSequence() {
        return GunSequence;
    }

    public void setGunSequence(String gunSequence) {
        GunSequence = gunSequence;
    }

    @Override
    public Integer getID() {
        return null;
    }

    /**
     * The key is ChargingPointId, but the field and accessors use ChargingPointgId, so the value
     * is read through getChargingPointgId.
     */
    @SerializedName("ChargingPointId")
    public Integer ChargingPointgId;

    @SerializedName("ConnectorTypeID")
    public Integer connectorTypeID;
    @SerializedName("ChargingStationId")
    public Integer ChargingStationId;

    @SerializedName("ChargerTypeID")
    public Integer chargerTypeID;

    @SerializedName("CreatedOn")
    public String createdOn;
    @SerializedName("CreatedBy")
    public Integer createdBy;

    @SerializedName("ChargerId")
    public Integer ChargerId;

    /**
     * Price and Vat are Strings while PriceIncTax is a Double, so a JSON number sent for Price
     * arrives as its text and needs parsing before arithmetic.
     */
    @SerializedName("Price")
    private String Price;
    @SerializedName("Vat")
    private String Vat;
    @SerializedName("PriceIncTax")
    private Double PriceIncTax;
    @Expose
    @SerializedName("TotalChargingPointCount")
    private Integer totalChargingPointCount;

    /**
     * Maps null to 0, so the getter never returns null: an absent key leaves the field null and
     * the getter returns 0, while a stored 5 returns 5.
     */
    public Integer getTotalChargingPointCount() {
        return totalChargingPointCount == null ? 0 : totalChargingPointCount;
    }

    /**
     * Stores null as given; the getter still reports 0 for it.
     */
    public void setTotalChargingPointCount(Integer totalChargingPointCount) {
        this.totalChargingPointCount = totalChargingPointCount;
    }


    @SerializedName("IsPreferredCheck")
    public Boolean IsPreferredCheck;
    /**
     * A String here, whereas ConnectorTypePriceDetailsModel reads the same Capacity key into a
     * Double.
     */
    @SerializedName("Capacity")
    private String Capacity;
    /**
     * Typed Object, so Gson chooses the runtime type from the JSON value: String, Double, map or
     * list.
     */
    @SerializedName("File")
    public Object file;

    public Object getFile() {
        return file;
    }

    public void setFile(Object file) {
        this.file = file;
    }

    @SerializedName("Description")
    public String description;

    private Boolean isConnectorCheckForFilter;
    @SerializedName("ActionID")
    public Integer actionID;
    /**
     * Organization Id
     */
    @SerializedName("OrganizationID")
    public Integer organizationID;

    @SerializedName("StatusID")
    public Integer statusID;


    public String getOCPPConnectorType() {
        return OCPPConnectorType;
    }

    public void setOCPPConnectorType(String OCPPConnectorType) {
        this.OCPPConnectorType = OCPPConnectorType;
    }

    public Integer getAvailability() {
        return Availability;
    }

    public void setAvailability(Integer availability) {
        Availability = availability;
    }

    public String getEvseUID() {
        return EvseUID;
    }

    public void setEvseUID(String evseUID) {
        EvseUID = evseUID;
    }

    public Integer getSquenceId() {
        return SquenceId;
    }

    public void setSquenceId(Integer squenceId) {
        SquenceId = squenceId;
    }

    public String getEvseStatus() {
        return EvseStatus;
    }

    public void setEvseStatus(String evseStatus) {
        EvseStatus = evseStatus;
    }

    public String getEvseID() {
        return EvseID;
    }

    public void setEvseID(String evseID) {
        EvseID = evseID;
    }

    public String getConnectorId() {
        return ConnectorId;
    }

    public void setConnectorId(String connectorId) {
        ConnectorId = connectorId;
    }

    public Integer getChargerTypeID() {
        return chargerTypeID;
    }

    public void setChargerTypeID(Integer chargerTypeID) {
        this.chargerTypeID = chargerTypeID;
    }

    public Integer getConnectorTypeID() {
        return connectorTypeID;
    }

    public void setConnectorTypeID(Integer connectorTypeID) {
        this.connectorTypeID = connectorTypeID;
    }

    public String getConnectorType() {
        return connectorType;
    }

    public void setConnectorType(String connectorType) {
        this.connectorType = connectorType;
    }

    public Integer getChargingStationId() {
        return ChargingStationId;
    }

    public void setChargingStationId(Integer chargingStationId) {
        ChargingStationId = chargingStationId;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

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

    public Integer getOrganizationID() {
        return organizationID;
    }

    public void setOrganizationID(Integer organizationID) {
        this.organizationID = organizationID;
    }

    public Integer getStatusID() {
        return statusID;
    }

    public void setStatusID(Integer statusID) {
        this.statusID = statusID;
    }

    /**
     * The accessors drop the Is prefix; the key stays IsPreferredCheck.
     */
    public Boolean getPreferredCheck() {
        return IsPreferredCheck;
    }

    public void setPreferredCheck(Boolean preferredCheck) {
        IsPreferredCheck = preferredCheck;
    }

    public Boolean getConnectorCheckForFilter() {
        return isConnectorCheckForFilter;
    }

    public void setConnectorCheckForFilter(Boolean connectorCheckForFilter) {
        isConnectorCheckForFilter = connectorCheckForFilter;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public String getVat() {
        return Vat;
    }

    public void setVat(String vat) {
        Vat = vat;
    }

    public Double getPriceIncTax() {
        return PriceIncTax;
    }

    public void setPriceIncTax(Double priceIncTax) {
        PriceIncTax = priceIncTax;
    }

    public String getCapacity() {
        return Capacity;
    }

    public void setCapacity(String capacity) {
        Capacity = capacity;
    }

    public Integer getChargerId() {
        return ChargerId;
    }

    public void setChargerId(Integer chargerId) {
        ChargerId = chargerId;
    }

    public Integer getChargingPointgId() {
        return ChargingPointgId;
    }

    public void setChargingPointgId(Integer chargingPointgId) {
        ChargingPointgId = chargingPointgId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Integer getRate() {
        return rate;
    }

    public void setRate(Integer rate) {
        this.rate = rate;
    }

    /**
     * Returns connectorType alone, so two records with the same type print alike, and null is
     * returned when it is unset.
     */
    @Override
    public String toString() {
        return connectorType;
    }
}
