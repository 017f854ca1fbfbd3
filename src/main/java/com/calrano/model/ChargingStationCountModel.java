/*
 * Holds a charging station's id, name and coordinates as public fields with plain getters and
 * setters. The coordinates are kept as String, so callers must parse them into numbers before use,
 * and an id that was never set reads as 0.
 */
package com.calrano.model;

import androidx.annotation.Keep;

@Keep
public class ChargingStationCountModel {

    public int ChargingStationId;

    public String ChargingStationName;

    /**
     * Stored as text, so a value that is not a number passes through unchanged and any parse error
     * surfaces only where the caller converts it.
     */
    public String ChargingStationLatitude;

    public String ChargingStationLongitude;

    public int getChargingStationId() {
        return ChargingStationId;
    }

    public String getChargingStationLatitude() {
        return ChargingStationLatitude;
    }

    public String getChargingStationLongitude() {
        return ChargingStationLongitude;
    }

    public String getChargingStationName() {
        return ChargingStationName;
    }

    public void setChargingStationId(int chargingStationId) {
        ChargingStationId = chargingStationId;
    }

    public void setChargingStationLatitude(String chargingStationLatitude) {
        ChargingStationLatitude = chargingStationLatitude;
    }

    public void setChargingStationLongitude(String chargingStationLongitude) {
        ChargingStationLongitude = chargingStationLongitude;
    }

    public void setChargingStationName(String chargingStationName) {
        ChargingStationName = chargingStationName;
    }
}
