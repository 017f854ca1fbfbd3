/*
 * Carries one voice alert: a charging station name, its distance, a status flag and the message
 * text. The accessors pass these values through unchanged, and getID returns null.
 */
package com.calrano.model;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.SerializedName;

@Keep
public class VoiceNotificationAlert implements Model {


    @SerializedName("ChargingStationName")
    private String chargingStationName;
    @SerializedName("Distance")
    private Double distance;
    /**
     * status is a primitive boolean, so a missing key reads as false. distance is a boxed Double
     * and reads as null, so check it before unboxing.
     */
    @SerializedName("Status")
    private boolean status;
    @SerializedName("Message")
    private String message;

    public String getChargingStationName() {
        return chargingStationName;
    }

    public void setChargingStationName(String chargingStationName) {
        this.chargingStationName = chargingStationName;
    }

    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public Integer getID()
    {
        return null;
    }
}
