/*
 * Wraps a reply that lists free slots, each parsed into a Slotlist, together with a
 * ResponseMessage and an ErrorCode.
 */
package com.calrano.model.swappingModels;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class FreeSlotForBatterySwappingModel implements Model {
    /**
     * Starts null and stays null if the JSON has no Slotlist key, so callers must check before
     * iterating. An empty JSON array gives an empty list instead.
     */
    @Expose
    @SerializedName("Slotlist")
    private List<Slotlist> slotlist = null;
    @Expose
    @SerializedName("ResponseMessage")
    private String responseMessage;
    @Expose
    @SerializedName("ErrorCode")
    private Integer errorCode;

    public List<Slotlist> getSlotlist() {
        return slotlist;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    /**
     * Stores the given list itself, so later changes to that list show through getSlotlist.
     */
    public void setSlotlist(List<Slotlist> slotlist) {
        this.slotlist = slotlist;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public Integer getID() {
        return null;
    }

}
