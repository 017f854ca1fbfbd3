/*
 * Holds the result of a battery reservation reply: a ResultCode with ResultDetails, a TimeSpan and
 * the ReservedBatteryCount. getTimeSpanInLong turns the optional TimeSpan into a long scaled by
 * 1000, or 0 when it is absent.
 */
package com.calrano.model.swappingModels;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep

public class ReserveBatteryResponseModel implements Model {


    @Expose
    @SerializedName("ResultCode")
    private Integer resultCode;
    @Expose
    @SerializedName("ResultDetails")
    private String resultDetails;
    /**
     * Kept exactly as received; use getTimeSpanInLong for the scaled value.
     */
    @Expose
    @SerializedName("TimeSpan")
    private Integer timeSpan;
    @Expose
    @SerializedName("ReservedBatteryCount")
    private Integer reservedBatteryCount;
    public Integer getResultCode() {
        return resultCode;
    }

    public String getResultDetails() {
        return resultDetails;
    }

    public Integer getTimeSpan() {
        return timeSpan;
    }

    public Integer getReservedBatteryCount() {
        return reservedBatteryCount;
    }

    public void setResultCode(Integer resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultDetails(String resultDetails) {
        this.resultDetails = resultDetails;
    }

    public void setTimeSpan(Integer timeSpan) {
        this.timeSpan = timeSpan;
    }

    public void setReservedBatteryCount(Integer reservedBatteryCount) {
        this.reservedBatteryCount = reservedBatteryCount;
    }

    /**
     * Returns 0 when TimeSpan was absent. Otherwise it multiplies by 1000, so a TimeSpan of 90
     * gives 90000 and a TimeSpan of 0 gives 0.
     */
    public long getTimeSpanInLong(){
        if(timeSpan != null)
            return timeSpan * 1000;
        return 0;
    }

    @Override
    public Integer getID() {
        return null;
    }
}
