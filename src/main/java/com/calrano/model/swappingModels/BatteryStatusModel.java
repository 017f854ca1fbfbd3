/*
 * Carries one battery's id and its numeric Status read from JSON. It answers two questions about
 * that status: inserted when Status equals 1, and removed when it equals 3.
 */
package com.calrano.model.swappingModels;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep

public class BatteryStatusModel implements Model {

    @Expose
    @SerializedName("BatteryId")
    private Integer batteryId;
    @Expose
    @SerializedName("Status")
    private int status;
    private int batteryStatus;
    private String inserted="Inserted";
    private String pending="Pending";
    private String removed="Removed";

    public Integer getBatteryId() {
        return batteryId;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Checks only for 1, so a status of 3 or any other value gives false. Because status is a
     * primitive int, a missing Status key leaves it at 0, and then both checks return false.
     */
    public boolean getBatteryInsertStatus(){
        return status==1;
    }

    public boolean getBatteryRemoveStatus(){
        return status==3;
    }

    public void setBatteryId(Integer batteryId) {
        this.batteryId = batteryId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public Integer getID() {
        return null;
    }
}
