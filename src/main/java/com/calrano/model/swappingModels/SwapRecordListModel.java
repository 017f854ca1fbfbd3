/*
 * Describes one swap reservation record read from JSON: reservation id, outlet address, number of
 * batteries, reservation date, in-time and reserve type. It maps the same six keys as
 * SwappingDetailsModel, so one reply body can be parsed into either type.
 */
package com.calrano.model.swappingModels;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class SwapRecordListModel implements Model {

    @Expose
    @SerializedName("ReserveId")
    private Integer ReserveId;
    @Expose
    @SerializedName("OutletAddress")
    private String outletAddress;
    @Expose
    @SerializedName("NoOfBatteries")
    private Integer noOfBatteries;
    /**
     * The date and the in-time are kept as the strings received; nothing here parses them or
     * checks their format.
     */
    @Expose
    @SerializedName("DateForReserving")
    private String dateForReserving;
    /**
     * The JSON key is Intime with a lower-case t.
     */
    @Expose
    @SerializedName("Intime")
    private String inTime;
    @Expose
    @SerializedName("ReserveType")
    private Integer reserveType;

    public Integer getReserveType() {
        return reserveType;
    }

    public void setReserveType(Integer reserveType) {
        this.reserveType = reserveType;
    }

    public Integer getReserveId() {
        return ReserveId;
    }

    public void setReserveId(Integer reserveId) {
        ReserveId = reserveId;
    }

    public String getOutletAddress() {
        return outletAddress;
    }

    public void setOutletAddress(String outletAddress) {
        this.outletAddress = outletAddress;
    }

    public Integer getNoOfBatteries() {
        return noOfBatteries;
    }

    public void setNoOfBatteries(Integer noOfBatteries) {
        this.noOfBatteries = noOfBatteries;
    }

    public String getDateForReserving() {
        return dateForReserving;
    }

    public void setDateForReserving(String dateForReserving) {
        this.dateForReserving = dateForReserving;
    }

    public String getInTime() {
        return inTime;
    }

    public void setInTime(String inTime) {
        this.inTime = inTime;
    }

    /**
     * Returns null rather than ReserveId, so getReserveId is the way to reach the reservation key.
     */
    @Override
    public Integer getID() {
        return null;
    }
}
