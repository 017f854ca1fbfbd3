/*
 * Describes one rack slot read from JSON: the slot id, the battery it holds, a BIN string and the
 * rack identification number. FreeSlotForBatterySwappingModel holds a list of these under its
 * Slotlist key.
 */
package com.calrano.model.swappingModels;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class Slotlist implements Model {

    @Expose
    @SerializedName("SlotId")
    private Integer slotId;
    /**
     * Boxed, so a slot whose JSON lacks BatteryId reads back as null from getBatteryId.
     */
    @Expose
    @SerializedName("BatteryId")
    private Integer batteryId;
    @Expose
    @SerializedName("BIN")
    private String bIN;
    @Expose
    @SerializedName("RackIdentificationNumber")
    private String rackIdentificationNumber;

    public Integer getSlotId() {
        return slotId;
    }

    public Integer getBatteryId() {
        return batteryId;
    }


    public String getRackIdentificationNumber() {
        return rackIdentificationNumber;
    }

    public void setSlotId(Integer slotId) {
        this.slotId = slotId;
    }

    public void setBatteryId(Integer batteryId) {
        this.batteryId = batteryId;
    }


    public void setRackIdentificationNumber(String rackIdentificationNumber) {
        this.rackIdentificationNumber = rackIdentificationNumber;
    }

    /**
     * Returns null; a slot is identified through getSlotId instead.
     */
    @Override
    public Integer getID() {
        return null;
    }

}
