/*
 * Describes one connector type with charging-station, charger-type and organisation ids, a rate,
 * an image and a preference flag. SerializedName maps these from JSON into public fields that
 * callers read directly. toString returns connectorType, so anything that renders the object
 * through toString shows that name, or receives null when it is unset.
 */
package com.calrano.model;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FilterConnectorModel implements Model {
    public FilterConnectorModel() {
    }

    @SerializedName("ActionID")
    public Integer actionID;

    /**
     * Only this field carries Expose, so a Gson instance built with
     * excludeFieldsWithoutExposeAnnotation would map it and skip every other field.
     */
    @Expose
    @SerializedName("TotalChargingPointCount")
    private Integer totalChargingPointCount;

    @SerializedName("Availability")
    public Integer Availability;

    @SerializedName("ChargingStationId")
    public Integer ChargingStationId;

    @SerializedName("ChargerTypeID")
    public Integer chargerTypeID;
    @SerializedName("ConnectorType")
    public String connectorType;
    @SerializedName("ConnectorTypeID")
    public Integer connectorTypeID;
    @SerializedName("CreatedBy")
    public Integer createdBy;
    @SerializedName("CreatedOn")
    public String createdOn;
    @SerializedName("Description")
    public String description;
    @SerializedName("File")
    public Object file;
    @SerializedName("ImageUrl")
    public String imageUrl;
    @SerializedName("IsPreferredCheck")
    public Boolean IsPreferredCheck;
    @SerializedName("OrganizationID")
    public Integer organizationID;
    @SerializedName("Rate")
    public Integer rate;
    @SerializedName("StatusID")
    public Integer statusID;

    @Override
    public Integer getID() {
        return null;
    }

    @Override
    public String toString() {
        return connectorType;
    }
}
