/*
 * Holds the reply to a swap request: the AvailableBatteryCount and the ReserveId, both read by
 * Gson and null when their keys are absent.
 */
package com.calrano.model.swappingModels;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class SwapProcessModel implements Model {


    @Expose
    @SerializedName("AvailableBatteryCount")
    private Integer availableBatteryCount;
    @Expose
    @SerializedName("ReserveId")
    private Integer reserveId;

    public Integer getAvailableBatteryCount() {
        return availableBatteryCount;
    }

    public Integer getReserveId() {
        return reserveId;
    }

    public void setAvailableBatteryCount(Integer availableBatteryCount) {
        this.availableBatteryCount = availableBatteryCount;
    }

    public void setReserveId(Integer reserveId) {
        this.reserveId = reserveId;
    }

    /**
     * Returns null rather than reserveId, so callers that need the reservation key should read
     * getReserveId.
     */
    @Override
    public Integer getID() {
        return null;
    }
}
