/*
 * Carries the query for priced slots by connector type: connector type id, action id and charging
 * station id. Each is a nullable Integer serialized under its @SerializedName key.
 */
package com.calrano.model;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.SerializedName;

@Keep
public class PriceDetailsByConnectorTypeIdParam  implements Model  {


    /**
     * Under Gson's default settings a field left null is omitted from the JSON, so an unset id is
     * absent from the request body rather than sent as 0. getID returns null regardless of these
     * ids.
     */
    @SerializedName("ConnectorTypeId")
    private Integer connectorTypeId;
    @SerializedName("ActionID")
    private Integer actionID;
    @SerializedName("ChargingStationId")
    private Integer chargingStationId;

    public Integer getConnectorTypeId() {
        return connectorTypeId;
    }

    public void setConnectorTypeId(Integer connectorTypeId) {
        this.connectorTypeId = connectorTypeId;
    }

    public Integer getActionID() {
        return actionID;
    }

    public void setActionID(Integer actionID) {
        this.actionID = actionID;
    }

    public Integer getChargingStationId() {
        return chargingStationId;
    }

    public void setChargingStationId(Integer chargingStationId) {
        this.chargingStationId = chargingStationId;
    }

    @Override
    public Integer getID() {
        return null;
    }
}
