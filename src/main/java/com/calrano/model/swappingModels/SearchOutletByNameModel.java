/*
 * Holds one outlet search hit with its id, name and StatusID read from JSON. Through toString the
 * object prints as its name.
 */
package com.calrano.model.swappingModels;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class SearchOutletByNameModel implements Model {

    @Expose
    @SerializedName("OutletId")
    private Integer OutletId;
    @Expose
    @SerializedName("OutletName")
    private String OutletName;
    @Expose
    @SerializedName("StatusID")
    private Integer StatusID;

    public Integer getOutletId() {
        return OutletId;
    }

    public String getOutletName() {
        return OutletName;
    }

    public Integer getStatusID() {
        return StatusID;
    }

    public void setOutletId(Integer outletId) {
        OutletId = outletId;
    }

    public void setOutletName(String outletName) {
        OutletName = outletName;
    }

    public void setStatusID(Integer statusID) {
        StatusID = statusID;
    }

    /**
     * Returns null; the outlet key is read through getOutletId.
     */
    @Override
    public Integer getID() {
        return null;
    }
    /**
     * Returns OutletName alone, so wherever this object is turned into text only the name shows.
     * It returns null if the name was never set.
     */
    @Override
    public String toString() {
        return OutletName;
    }
}
