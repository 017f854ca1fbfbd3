/*
 * Summarises the charging points for one connector type: a type name, its id, an image URL and one
 * count per point state, all read from JSON by Gson through @SerializedName. Every count is a
 * boxed Integer that stays null when its key is missing. Each getter returns its field as stored,
 * except getUnAvailableChargingPointCount, which turns null into 0. No method relates the counts
 * to each other, so the total is whatever the JSON sent, not the sum of the others. @Expose on
 * each field keeps it included even when Gson is built to handle only exposed fields.
 */
package com.calrano.model;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class StationConnectorsStatusInformation implements Model {

    /**
     * Nullable like every count here, so assigning getActiveChargingPointCount() to an int throws
     * NullPointerException when the key was absent.
     */
    @Expose
    @SerializedName("ActiveChargingPointCount")
    private Integer activeChargingPointCount;

    @Expose
    @SerializedName("AvailableChargingPointCount")
    private Integer availableChargingPointCount;

    @Expose
    @SerializedName("ConnectedToEVAndChargingCount")
    private Integer connectedToEVAndChargingCount;

    @Expose
    @SerializedName("ConnectedToEVChargingPointCount")
    private Integer connectedToEVChargingPointCount;

    /**
     * The name and the numeric id of the connector type are stored side by side, with no check
     * that they agree.
     */
    @Expose
    @SerializedName("ConnectorType")
    private String connectorType;


    @Expose
    @SerializedName("ConnectorTypeID")
    private Integer connectorTypeID;

    @Expose
    @SerializedName("EmergencyPressChargingPointCount")
    private Integer EmergencyPressChargingPointCount;

    /**
     * Kept as the raw string from the JSON; nothing here loads or validates it.
     */
    @Expose
    @SerializedName("ImageUrl")
    private String imageUrl;

    @Expose
    @SerializedName("InoperativeChargingPointCount")
    private Integer inoperativeChargingPointCount;

    @Expose
    @SerializedName("NotExistChargingPointCount")
    private Integer notExistChargingPointCount;

    @Expose
    @SerializedName("NotInOperationChargingPointCount")
    private Integer notInOperationChargingPointCount;

    @Expose
    @SerializedName("NotWorkingChargingPointCount")
    private Integer notWorkingChargingPointCount;

    @Expose
    @SerializedName("PendingChargingPointCount")
    private Integer pendingChargingPointCount;

    /**
     * Not derived: no code here checks it against the per-state counts.
     */
    @Expose
    @SerializedName("TotalChargingPointCount")
    private Integer totalChargingPointCount;

    @Expose
    @SerializedName("UnAvailableChargingPointCount")
    private Integer unAvailableChargingPointCount;

    /**
     * Returns null for every instance; the connector type id is available only through
     * getConnectorTypeID().
     */
    @Override
    public Integer getID() {
        return null;
    }

    public Integer getActiveChargingPointCount() {
        return activeChargingPointCount;
    }

    public void setActiveChargingPointCount(Integer activeChargingPointCount) {
        this.activeChargingPointCount = activeChargingPointCount;
    }

    public Integer getAvailableChargingPointCount() {
        return availableChargingPointCount;
    }

    public void setAvailableChargingPointCount(Integer availableChargingPointCount) {
        this.availableChargingPointCount = availableChargingPointCount;
    }

    public Integer getConnectedToEVAndChargingCount() {
        return connectedToEVAndChargingCount;
    }

    public void setConnectedToEVAndChargingCount(Integer connectedToEVAndChargingCount) {
        this.connectedToEVAndChargingCount = connectedToEVAndChargingCount;
    }

    public Integer getConnectedToEVChargingPointCount() {
        return connectedToEVChargingPointCount;
    }

    public void setConnectedToEVChargingPointCount(Integer connectedToEVChargingPointCount) {
        this.connectedToEVChargingPointCount = connectedToEVChargingPointCount;
    }

    public String getConnectorType() {
        return connectorType;
    }

    public void setConnectorType(String connectorType) {
        this.connectorType = connectorType;
    }

    public Integer getConnectorTypeID() {
        return connectorTypeID;
    }

    public void setConnectorTypeID(Integer connectorTypeID) {
        this.connectorTypeID = connectorTypeID;
    }

    public Integer getEmergencyPressChargingPointCount() {
        return EmergencyPressChargingPointCount;
    }

    public void setEmergencyPressChargingPointCount(Integer emergencyPressChargingPointCount) {
        EmergencyPressChargingPointCount = emergencyPressChargingPointCount;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Integer getInoperativeChargingPointCount() {
        return inoperativeChargingPointCount;
    }

    public void setInoperativeChargingPointCount(Integer inoperativeChargingPointCount) {
        this.inoperativeChargingPointCount = inoperativeChargingPointCount;
    }

    public Integer getNotExistChargingPointCount() {
        return notExistChargingPointCount;
    }

    public void setNotExistChargingPointCount(Integer notExistChargingPointCount) {
        this.notExistChargingPointCount = notExistChargingPointCount;
    }

    public Integer getNotInOperationChargingPointCount() {
        return notInOperationChargingPointCount;
    }

    public void setNotInOperationChargingPointCount(Integer notInOperationChargingPointCount) {
        this.notInOperationChargingPointCount = notInOperationChargingPointCount;
    }

    public Integer getNotWorkingChargingPointCount() {
        return notWorkingChargingPointCount;
    }

    public void setNotWorkingChargingPointCount(Integer notWorkingChargingPointCount) {
        this.notWorkingChargingPointCount = notWorkingChargingPointCount;
    }

    public Integer getPendingChargingPointCount() {
        return pendingChargingPointCount;
    }

    public void setPendingChargingPointCount(Integer pendingChargingPointCount) {
        this.pendingChargingPointCount = pendingChargingPointCount;
    }

    public Integer getTotalChargingPointCount() {
        return totalChargingPointCount;
    }

    public void setTotalChargingPointCount(Integer totalChargingPointCount) {
        this.totalChargingPointCount = totalChargingPointCount;
    }

    /**
     * The only getter that applies a default. If the key was missing, the field is null and this
     * returns 0, so int n = getUnAvailableChargingPointCount() never throws NullPointerException;
     * a stored 5 is returned as 5. The other count getters return null in the same case.
     */
    public Integer getUnAvailableChargingPointCount() {
        if (unAvailableChargingPointCount == null) {
            return 0;
        }
        return unAvailableChargingPointCount;
    }

    public void setUnAvailableChargingPointCount(Integer unAvailableChargingPointCount) {
        this.unAvailableChargingPointCount = unAvailableChargingPointCount;
    }
}
