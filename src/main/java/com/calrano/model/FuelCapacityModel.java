/*
 * Wraps a single nullable fuel capacity, read by Gson from the key FuelCapacity, and exposes it as
 * a number or as text.
 */
package com.calrano.model;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class FuelCapacityModel implements Model {

    @SerializedName("FuelCapacity")
    @Expose
    private Integer fuelCapacity;


    public Integer getFuelCapacity() {
        return fuelCapacity;
    }

    @Override
    public Integer getID() {
        return null;
    }

    public void setFuelCapacity(Integer fuelCapacity) {
        this.fuelCapacity = fuelCapacity;
    }

    @Override
    public String toString() {
        return fuelCapacity+"";
    }
}
