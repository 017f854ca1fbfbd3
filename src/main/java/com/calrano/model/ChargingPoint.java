package com.calrano.model;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One charging point (connector) of an available charger, with its connector type, its images
 * (enabled and disabled) and its busy slots. Ids are primitives, so an absent key reads as 0.
 */
@Keep
public class ChargingPoint implements Model {
    @SerializedName("ChargingPointId")
    private int chargingPointId;
    @SerializedName("ConnectorTypeId")
    private int connectorTypeId;
    @SerializedName("SquenceId")
    private int squenceId;
    @SerializedName("ConnectorType")
    private String connectorType;
    @SerializedName("ImageUrl")
    private String imageUrl;
    @SerializedName("DisabledImageUrl")
    private String disabledImageUrl;
    /**
     * 2 marks the format the charger list shows differently from the others.
     */
    @SerializedName("ConnectorFormatId")
    private int connectorFormatId;
    @SerializedName("SlotInformation")
    private List<ChargingPointBusyTimeDetailsModel> slotInformation;

    public int getChargingPointId() {
        return chargingPointId;
    }

    public int getConnectorTypeId() {
        return connectorTypeId;
    }

    public int getSquenceId() {
        return squenceId;
    }

    public String getConnectorType() {
        return connectorType;
    }

    public void setConnectorType(String connectorType) {
        this.connectorType = connectorType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDisabledImageUrl() {
        return disabledImageUrl;
    }

    public int getConnectorFormatId() {
        return connectorFormatId;
    }

    public List<ChargingPointBusyTimeDetailsModel> getSlotInformation() {
        return slotInformation;
    }

    @Override
    public Integer getID() {
        return chargingPointId;
    }
}
