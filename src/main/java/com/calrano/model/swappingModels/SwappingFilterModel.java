/*
 * Holds a set of optional criteria: a location string, latitude and longitude as strings, a
 * radius, a name, a favourite flag, a rating and a list of battery type ids. Unlike the other
 * models it has no Gson annotations, so its values come only from the setters, and a Gson instance
 * that writes only @Expose fields would write none of them.
 */
package com.calrano.model.swappingModels;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;

import java.util.List;

@Keep
public class SwappingFilterModel implements Model {




    private String byLocation;
    private String latitude;
    private String longitude;
    /**
     * A primitive int, so an unset radius reads as 0, while every other field here starts as null.
     */
    private int CircleRadius;
    private String Name;
    /**
     * A boxed Boolean, so null means not set, which is different from false.
     */
    private Boolean Favourite;
    private Integer Rating;
    /**
     * The setter stores the caller's list itself, so any edits to that list after setBatteryTypeId
     * show through getBatteryTypeId.
     */
    private List<Integer> batteryTypeId;

    public String getByLocation() {
        return byLocation;
    }

    public void setByLocation(String byLocation) {
        this.byLocation = byLocation;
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

    public int getCircleRadius() {
        return CircleRadius;
    }

    public void setCircleRadius(int circleRadius) {
        CircleRadius = circleRadius;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public Boolean getFavourite() {
        return Favourite;
    }

    public void setFavourite(Boolean favourite) {
        Favourite = favourite;
    }

    public Integer getRating() {
        return Rating;
    }

    public void setRating(Integer rating) {
        Rating = rating;
    }

    public List<Integer> getBatteryTypeId() {
        return batteryTypeId;
    }

    public void setBatteryTypeId(List<Integer> batteryTypeId) {
        this.batteryTypeId = batteryTypeId;
    }

    @Override
    public Integer getID() {
        return null;
    }
}
