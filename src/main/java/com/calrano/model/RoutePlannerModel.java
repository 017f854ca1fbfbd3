/*
 * Holds one trip: its date, name, sub-category, distance and list of GeoPoint route points. Gson
 * maps the fields through the @SerializedName keys. The class also implements Serializable, so the
 * whole object can be written by Java serialization. That only succeeds if the GeoPoint elements
 * are serializable too; otherwise writing throws a NotSerializableException.
 */
package com.calrano.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import app.image.GeoPoint;

@Keep
public class RoutePlannerModel implements Serializable {
    @SerializedName("TripDate")
    private String tripDate;
    @SerializedName("TripName")
    private String tripName;
    /**
     * The key string is matched exactly as written, so it must be spelled the same way the JSON
     * spells it.
     */
    @SerializedName("TripSubCategoury")
    private String tripSubCategoury;
    /**
     * tripDistance is a Double, so a missing value stays null rather than 0.0.
     */
    @SerializedName("TripDistance")
    private Double tripDistance;
    @SerializedName("GeoPointList")
    private ArrayList<GeoPoint> geoPointList;

    public RoutePlannerModel() {
    }

    public String getTripDate() {
        return tripDate;
    }

    public void setTripDate(String tripDate) {
        this.tripDate = tripDate;
    }

    public String getTripName() {
        return tripName;
    }

    public void setTripName(String tripName) {
        this.tripName = tripName;
    }

    public String getTripSubCategoury() {
        return tripSubCategoury;
    }

    public void setTripSubCategoury(String tripSubCategoury) {
        this.tripSubCategoury = tripSubCategoury;
    }

    public Double getTripDistance() {
        return tripDistance;
    }

    public void setTripDistance(Double tripDistance) {
        this.tripDistance = tripDistance;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the result affect this
     * model.
     */
    public ArrayList<GeoPoint> getGeoPointList() {
        return geoPointList;
    }

    public void setGeoPointList(ArrayList<GeoPoint> geoPointList) {
        this.geoPointList = geoPointList;
    }
}
