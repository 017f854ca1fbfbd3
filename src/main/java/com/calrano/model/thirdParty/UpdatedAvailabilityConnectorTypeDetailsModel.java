/*
 * Describes one connector type's availability at a charging station, decoded by Gson, with charger
 * and connector identifiers, EVSE data, price and status. Most fields are public and can be read
 * or changed directly; the rest go through accessors. toString returns the connector type text, so
 * code that prints or concatenates the object shows that name. getID() returns null.
 */
package com.calrano.model.thirdParty;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdatedAvailabilityConnectorTypeDetailsModel implements Model {

    @SerializedName("ActionID")
    public Integer actionID;
    @SerializedName("ChargingStationId")
    public Integer ChargingStationId;
    @SerializedName("ChargerTypeID")
    public Integer chargerTypeID;
    /**
     * ConnectorTypeID and ConnectorTypeId are different keys because Gson matches names
     * case-sensitively, so each fills its own field and neither overwrites the other. If the two
     * shared a name, Gson would reject the class.
     */
    @SerializedName("ConnectorTypeID")
    public Integer connectorTypeID;
    @SerializedName("ConnectorType")
    public String connectorType;
    @SerializedName("Availability")
    public Integer Availability;
    @SerializedName("StatusID")
    public Integer statusID;
    @SerializedName("Description")
    public String description;
    @SerializedName("ImageUrl")
    public String imageUrl;
    /**
     * Typed Object, so Gson decodes whatever JSON appears: objects become maps, arrays become
     * lists, and numbers become Doubles, so 3 is read as 3.0.
     */
    @SerializedName("File")
    public Object file;
    @SerializedName("CreatedOn")
    public String createdOn;
    @SerializedName("CreatedBy")
    public Integer createdBy;
    @SerializedName("OrganizationID")
    public Integer organizationID;
    @SerializedName("Rate")
    public Integer rate;
    @SerializedName("IsPreferredCheck")
    public Boolean IsPreferredCheck;
    @SerializedName("ConnectorTypeId")
    public Integer connectorTypeId;
    /**
     * Expose affects only a Gson instance built with excludeFieldsWithoutExposeAnnotation, where
     * this count would be the only field kept.
     */
    @Expose
    @SerializedName("TotalChargingPointCount")
    private Integer totalChargingPointCount;
    @SerializedName("ConnectorId")
    private String ConnectorId;
    @SerializedName("EvseUID")
    private String EvseUID;
    @SerializedName("EvseID")
    private String EvseID;
    @SerializedName("OCPPConnectorType")
    private String OCPPConnectorType;
    @SerializedName("Capacity")
    private String Capacity;
    @SerializedName("TariffIds")
    private String TariffIds;
    @SerializedName("Price")
    private String Price;
    @SerializedName("EvseStatus")
    private String EvseStatus;

    /**
     * A String, so a JSON true arrives as the text true rather than as a Boolean.
     */
    @SerializedName("isSelected")
    private String isSelected;



    public Integer getAvailability() {
        return Availability;
    }

    public void setAvailability(Integer availability) {
        Availability = availability;
    }

    public String getConnectorType() {
        return connectorType;
    }

    public void setConnectorType(String connectorType) {
        this.connectorType = connectorType;
    }

    @Override
    public Integer getID() {
        return null;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }


    public String getOCPPConnectorType() {
        return OCPPConnectorType;
    }

    public void setChargingStationId(Integer chargingStationId) {
        ChargingStationId = chargingStationId;
    }

    public void setConnectorId(String connectorId) {
        ConnectorId = connectorId;
    }

    public void setEvseID(String evseID) {
        EvseID = evseID;
    }

    public void setEvseStatus(String evseStatus) {
        EvseStatus = evseStatus;
    }

    public void setEvseUID(String evseUID) {
        EvseUID = evseUID;
    }

    public void setOCPPConnectorType(String OCPPConnectorType) {
        this.OCPPConnectorType = OCPPConnectorType;
    }

    /**
     * Returns connectorType as is, so it is null when unset, and string concatenation then shows
     * null.
     */
    @Override
    public String toString() {
        return this.connectorType;
    }
}
