/*
 * Holds one charging station on a planned route, mapped from JSON whose keys are fixed by
 * @SerializedName. Latitude and longitude arrive and stay as strings, so callers parse them before
 * building coordinates, and a blank or null value fails that parsing.
 */
package com.calrano.model.routePlannerModels;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.SerializedName;

@Keep
public class RouteStationList implements Model {

    @SerializedName("ChargingStationId")
    private String ChargingStationId;

    @SerializedName("ChargingStationLatitude")
    private String ChargingStationLatitude;

    @SerializedName("ChargingStationLongitude")
    private String ChargingStationLongitude;

    public String getChargingStationId() {
        return ChargingStationId;
    }

    public String getChargingStationLatitude() {
        return ChargingStationLatitude;
    }

    public String getChargingStationLongitude() {
        return ChargingStationLongitude;
    }

    public void setChargingStationId(String chargingStationId) {
        ChargingStationId = chargingStationId;
    }

    public void setChargingStationLatitude(String chargingStationLatitude) {
        ChargingStationLatitude = chargingStationLatitude;
    }

    public void setChargingStationLongitude(String chargingStationLongitude) {
        ChargingStationLongitude = chargingStationLongitude;
    }

    /**
     * Returns null for the Model id; the station id is a String and is reachable only through
     * getChargingStationId.
     */
    @Override
    public Integer getID() {
        return null;
    }
}
