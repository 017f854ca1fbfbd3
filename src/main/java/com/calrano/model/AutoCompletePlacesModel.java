/*
 * Holds an area name with latitude and longitude kept as strings from the JSON keys. getLatLngObj
 * turns the pair into a maps LatLng when both are present, and toString returns the area name for
 * display.
 */
package com.calrano.model;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

@Keep
public class AutoCompletePlacesModel implements Model {

    @SerializedName("AreaName")
    private String areaName;

    @SerializedName("Latitude")
    private String latitude;

    @SerializedName("Longitude")
    private String longitude;

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /**
     * Returns null when either coordinate is null or empty; otherwise parses both with
     * Double.parseDouble, so "12.5" and "77.6" give LatLng(12.5, 77.6), while non-numeric text
     * throws NumberFormatException.
     */
    public LatLng getLatLngObj() {
        LatLng latLng = null;
        // Only build a position when both coordinates are present
        if (latitude == null || latitude.length()<=0 || longitude == null || longitude.length()<=0 );else
            latLng = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
        return latLng;
    }

    @Override
    public String toString() {
        return areaName;
    }

    @Override
    public Integer getID() {
        return null;
    }
}
