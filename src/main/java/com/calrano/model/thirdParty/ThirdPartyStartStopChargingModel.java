/*
 * Gson decodes a start or stop charging reply, and getters expose its Status and ActualStatus
 * texts; BookingId is decoded, but getID() returns null rather than that id.
 */
package com.calrano.model.thirdParty;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.SerializedName;

public class ThirdPartyStartStopChargingModel implements Model {

    @SerializedName("BookingId")
    private Integer BookingId;
    @SerializedName("ActualStatus")
    private String ActualStatus;
    @SerializedName("Status")
    private String Status;



    public String getActualStatus() {
        return ActualStatus;
    }

    @Override
    public Integer getID() {
        return null;
    }

    public String getStatus() {
        return Status;
    }
}
