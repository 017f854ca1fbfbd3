/*
 * Describes a slot holding a charged battery, using the same four JSON keys as Slotlist (SlotId,
 * BatteryId, BIN and RackIdentificationNumber), each with a getter and a setter. The two are
 * separate types, so a list parsed as one cannot be passed where the other is expected.
 */
package com.calrano.model.swappingModels;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class SlotsforChargedBatteriesModel implements Model {

    @Expose
    @SerializedName("SlotId")
    private Integer slotId;
    @Expose
    @SerializedName("BatteryId")
    private Integer batteryId;
    /**
     * The JSON key is BIN in upper case, and the accessors keep that spelling as getBIN and
     * setBIN.
     */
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

    public String getBIN() {
        return bIN;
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

    public void setBIN(String bIN) {
        this.bIN = bIN;
    }

    public void setRackIdentificationNumber(String rackIdentificationNumber) {
        this.rackIdentificationNumber = rackIdentificationNumber;
    }

    /**
     * Returns null; use getSlotId or getBatteryId when a key is needed.
     */
    @Override
    public Integer getID() {
        return null;
    }
}
