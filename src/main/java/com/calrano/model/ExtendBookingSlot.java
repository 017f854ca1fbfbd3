/*
 * Read-only response holding the available slot minutes, a status code and a status message. Gson
 * fills the fields by reflection because there are no setters, and getID always returns null.
 */
package com.calrano.model;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.SerializedName;

public class ExtendBookingSlot implements Model {
    public ExtendBookingSlot() {
    }

    @SerializedName("SlotAvailableInMin")
    private Integer SlotAvailableInMin;

    public Integer getSlotAvailableInMin() {
        return SlotAvailableInMin;
    }

    @Override
    public Integer getID() {
        return null;
    }

    public Integer getStatus() {
        return Status;
    }

    @SerializedName("Status")
    private Integer Status;

    @SerializedName("StatusMessage")
    private String StatusMessage;

    public String getStatusMessage() {
        return StatusMessage;
    }
}
