/*
 * Holds one geo-location reading for a vehicle: coordinates as strings, plus vehicle, organisation
 * and audit identifiers, exposed through plain getters and setters. There are no serialized-name
 * annotations, so a mapper that takes keys from field names, such as Gson's default policy, uses
 * these exact spellings. Keep protects those names from renaming by the shrinker.
 */
package com.calrano.model;

import androidx.annotation.Keep;

@Keep
public class DriverVehicleLocationModel {
    /**
     * Primitive fields default to 0 when never set or absent from the input, so an id of 0 cannot
     * be told apart from a missing one.
     */
    private int ActionID;
    private long CreatedBy;
    private String CreatedOn;
    private long ItemId;
    private String Latitude;
    private String Longitude;
    private long OrganizationId;
    private int StatusID;
    private long VehicleId;
    /**
     * Unlike the fields around it, this one starts in lowercase, so its key is
     * vehicleGeoLocationID. Renaming any field here changes its key.
     */
    private long vehicleGeoLocationID;

    public int getActionID() {
        return ActionID;
    }

    public long getCreatedBy() {
        return CreatedBy;
    }

    public String getCreatedOn() {
        return CreatedOn;
    }

    public long getItemId() {
        return ItemId;
    }

    public String getLatitude() {
        return Latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public long getOrganizationId() {
        return OrganizationId;
    }

    public int getStatusID() {
        return StatusID;
    }

    public long getVehicleGeoLocationID() {
        return vehicleGeoLocationID;
    }

    public long getVehicleId() {
        return VehicleId;
    }

    public void setActionID(int actionID) {
        ActionID = actionID;
    }

    public void setCreatedBy(long createdBy) {
        CreatedBy = createdBy;
    }

    public void setCreatedOn(String createdOn) {
        CreatedOn = createdOn;
    }

    public void setItemId(long itemId) {
        ItemId = itemId;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public void setOrganizationId(long organizationId) {
        OrganizationId = organizationId;
    }

    public void setStatusID(int statusID) {
        StatusID = statusID;
    }

    public void setVehicleGeoLocationID(long vehicleGeoLocationID) {
        this.vehicleGeoLocationID = vehicleGeoLocationID;
    }

    public void setVehicleId(long vehicleId) {
        VehicleId = vehicleId;
    }
}
