/*
 * Holds one battery-swapping outlet parsed by Gson, with plain accessors plus two derived values.
 * getGeoPoint turns the string latitude and longitude into a GeoPoint on each call, and
 * showMapMarkerColor picks a drawable resource id from statusID and batteryCount. Both helpers
 * unbox or parse fields without null checks, so they expect a fully populated record.
 */
package com.calrano.model;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.image.GeoPoint;

@Keep
public class SwappingOutlets implements Model {
    @Expose
    @SerializedName("BatteryCount")
    private Integer batteryCount;

    /**
     * Numeric here, unlike the coordinates, which arrive as strings.
     */
    @Expose
    @SerializedName("Distance")
    private Double distance;

    /**
     * A boxed Boolean, so it is null when the key is missing.
     */
    @Expose
    @SerializedName("IsStation")
    private Boolean isStation;

    @Expose
    @SerializedName("Latitude")
    private String latitude;

    @Expose
    @SerializedName("Longitude")
    private String longitude;

    @Expose
    @SerializedName("OrganizationId")
    private Integer organizationId;

    @Expose
    @SerializedName("OutletAddress")
    private String outletAddress;

    @Expose
    @SerializedName("OutletId")
    private Integer outletId;

    @Expose
    @SerializedName("OutletName")
    private String outletName;

    @Expose
    @SerializedName("StatusID")
    private Integer statusID;

    @Expose
    @SerializedName("StatusName")
    private String statusName;

    @Override
    public Integer getID() {
        return null;
    }

    public Integer getBatteryCount() {
        return batteryCount;
    }

    public void setBatteryCount(Integer batteryCount) {
        this.batteryCount = batteryCount;
    }

    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public Boolean getIsStation() {
        return isStation;
    }

    public void setIsStation(Boolean isStation) {
        this.isStation = isStation;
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

    public Integer getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(Integer organizationId) {
        this.organizationId = organizationId;
    }

    public String getOutletAddress() {
        return outletAddress;
    }

    public void setOutletAddress(String outletAddress) {
        this.outletAddress = outletAddress;
    }

    public Integer getOutletId() {
        return outletId;
    }

    public void setOutletId(Integer outletId) {
        this.outletId = outletId;
    }

    public String getOutletName() {
        return outletName;
    }

    public void setOutletName(String outletName) {
        this.outletName = outletName;
    }

    public Integer getStatusID() {
        return statusID;
    }

    public void setStatusID(Integer statusID) {
        this.statusID = statusID;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public GeoPoint getGeoPoint() {

        // Only a latitude greater than 0 yields real coordinates. "12.9" with "77.6" gives
        // GeoPoint(12.9, 77.6), while "0" or "-33.8" gives GeoPoint(0.0, 0.0) without parsing the
        // longitude. A null latitude makes Double.parseDouble throw NullPointerException, and
        // non-numeric text throws NumberFormatException.
        if (Double.parseDouble(getLatitude()) > 0)
            return new GeoPoint(Double.parseDouble(getLatitude()), Double.parseDouble(getLongitude()));
        else
            return new GeoPoint(0.0, 0.0);
    }

    // Drawable resource of the map marker for the outlet's status and battery count

    public int showMapMarkerColor() {
        // The Integer fields are unboxed in these comparisons, so a null statusID throws
        // NullPointerException, as does a null batteryCount when statusID is 1. Status 1 with zero
        // batteries, status 2 and status 3 each get their own resource. Status 1 with batteries
        // and every other status share the last one.
        if (statusID == 1) {
            if (batteryCount == 0)
                return 2131231316;
            else
                return 2131231314;
        } else if (statusID == 2)
            return 2131231318;
        else if (statusID == 3)
            return 2131231317;
        else
            return 2131231314;
    }
}
