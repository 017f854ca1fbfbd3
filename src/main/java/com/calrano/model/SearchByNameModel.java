/*
 * Holds one charging-station search hit (id, name and status id), filled by Gson from the keys in
 * @SerializedName. getID returns null, and toString returns the name.
 */
package com.calrano.model;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class SearchByNameModel implements Model {
    @Expose
    @SerializedName("ChargingStationId")
    private Integer chargingStationId;

    @Expose
    @SerializedName("ChargingStationName")
    private String chargingStationName;

    @Expose
    @SerializedName("ChargingStationStatusID")
    private Integer chargingStationStatusID;

    @Override
    public Integer getID() {
        return null;
    }

    public Integer getChargingStationId() {
        return chargingStationId;
    }

    public void setChargingStationId(Integer chargingStationId) {
        this.chargingStationId = chargingStationId;
    }

    public String getChargingStationName() {
        return chargingStationName;
    }

    public void setChargingStationName(String chargingStationName) {
        this.chargingStationName = chargingStationName;
    }

    public Integer getChargingStationStatusID() {
        return chargingStationStatusID;
    }

    public void setChargingStationStatusID(Integer chargingStationStatusID) {
        this.chargingStationStatusID = chargingStationStatusID;
    }

    /**
     * Returning only the name lets anything that renders this object through toString, such as a
     * list adapter, show the station name. It returns null when no name was set.
     */
    @Override
    public String toString() {
        return chargingStationName;
    }
}
