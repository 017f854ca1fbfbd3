/*
 * Holds the details of one swap reservation read from JSON. It uses the same six keys and field
 * types as SwapRecordListModel (ReserveId, Intime, OutletAddress, NoOfBatteries, ReserveType and
 * DateForReserving) and only orders its accessors differently.
 */
package com.calrano.model.swappingModels;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class SwappingDetailsModel implements Model {

    @Expose
    @SerializedName("ReserveId")
    private Integer ReserveId;
    /**
     * Read from the key Intime, then stored and returned without parsing, just like
     * dateForReserving.
     */
    @Expose
    @SerializedName("Intime")
    private String inTime;
    @Expose
    @SerializedName("OutletAddress")
    private String outletAddress;
    @Expose
    @SerializedName("NoOfBatteries")
    private Integer noOfBatteries;
    /**
     * A boxed integer returned exactly as received; this class attaches no meaning to its values.
     */
    @Expose
    @SerializedName("ReserveType")
    private Integer reserveType;
    @Expose
    @SerializedName("DateForReserving")
    private String dateForReserving;

    public String getInTime() {
        return inTime;
    }

    public void setInTime(String inTime) {
        this.inTime = inTime;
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

    public Integer getReserveType() {
        return reserveType;
    }

    public void setReserveType(Integer reserveType) {
        this.reserveType = reserveType;
    }

    public String getDateForReserving() {
        return dateForReserving;
    }

    public void setDateForReserving(String dateForReserving) {
        this.dateForReserving = dateForReserving;
    }

    /**
     * Returns null rather than ReserveId, so a lookup through Model.getID cannot tell reservations
     * apart.
     */
    @Override
    public Integer getID() {
        return null;
    }
}
