/*
 * Holds a corporate entry's numeric ID and name as Gson reads them from JSON; getID always returns
 * null rather than the corporate ID.
 */
package com.calrano.model;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class CorporateDetailModel implements Model {

    /**
     * Primitive int, so a missing CorporateID key reads as 0.
     */
    @Expose
    @SerializedName("CorporateID")
    private int corporateID;
    @Expose
    @SerializedName("Name")
    private String Name;

    @Override
    public Integer getID() {
        return null;
    }

    public int getCorporateID() {
        return corporateID;
    }

    public void setCorporateID(int corporateID) {
        this.corporateID = corporateID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
