/*
 * Describes one battery type with the name, image URL, total and type id read from JSON. It also
 * keeps a boolean flag that changes only through setChecked.
 */
package com.calrano.model.swappingModels;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep

public class BatteryTypeModel implements Model {

    @Expose
    @SerializedName("BatteryType")
    private String batteryType;
    @Expose
    @SerializedName("ImageUrl")
    private String imageUrl;
    @Expose
    @SerializedName("Total")
    private Integer total;

    @SerializedName("BatteryTypeID")
    private Integer batteryTypeID;



    /**
     * Not tied to any JSON key; it starts false and changes only through setChecked.
     */
    private boolean isChecked;

    public String getBatteryType() {
        return batteryType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Integer getTotal() {
        return total;
    }

    public Integer getBatteryTypeID() {
        return batteryTypeID;
    }

    public boolean getChecked() {
        return isChecked;
    }

    public void setBatteryType(String batteryType) {
        this.batteryType = batteryType;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public void setBatteryTypeID(Integer batteryTypeID) {
        this.batteryTypeID = batteryTypeID;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * Returns null rather than batteryTypeID, so Model.getID gives no key for this type.
     */
    @Override
    public Integer getID() {
        return null;
    }
}
