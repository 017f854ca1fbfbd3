/*
 * Pairs a manufacturer id with its name, mapped by Gson from the keys ManufacturerId and
 * ManufacturerName and null when absent; getID returns null rather than the manufacturer id, so
 * read getManufacturerId for it.
 */
package com.calrano.model;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.SerializedName;

@Keep
public class ManufacturerDetailsModel implements Model {

    @SerializedName("ManufacturerId")
    private Integer manufacturerId;
    @SerializedName("ManufacturerName")
    private String manufacturerName;

    @Override
    public Integer getID() {
        return null;
    }

    public Integer getManufacturerId() {
        return manufacturerId;
    }

    public String getManufacturerName() {
        return manufacturerName;
    }

    public void setManufacturerId(Integer manufacturerId) {
        this.manufacturerId = manufacturerId;
    }

    public void setManufacturerName(String manufacturerName) {
        this.manufacturerName = manufacturerName;
    }
}
