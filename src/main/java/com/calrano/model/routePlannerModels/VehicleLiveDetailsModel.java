/*
 * Holds one live vehicle record: vehicle and driver identity, current, start and end coordinates,
 * and readings such as speed, distance and SOC. Fields are public and are also wrapped by getters
 * and setters that only read and write them. Every reading and coordinate is a String, so callers
 * parse before doing arithmetic or placing a point.
 */
package com.calrano.model.routePlannerModels;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;

@Keep
public class VehicleLiveDetailsModel implements Model {

    /**
     * Kept as the raw timestamp text; nothing here parses or checks its format.
     */
    public String CreatedOn;

    public String Distance;

    public String DistanceToEmpty;

    /**
     * Primitive int, so it is 0 when never set, and 0 cannot be told apart from a missing value;
     * the String fields stay null instead.
     */
    public int DriverId;

    public String EmployeeDisplayName;

    /**
     * The Start and End pairs are stored apart from the plain Latitude and Longitude pair; no code
     * here relates or checks them.
     */
    public String EndLatitude;

    public String EndLongitude;

    public String Latitude;

    public String Longitude;

    public String MobileNumber;

    public String RegistrationNumber;

    /**
     * Stored as text; whoever parses it must handle null or non-numeric values, since
     * Double.parseDouble throws on both.
     */
    public String SOC;

    public String Speed;

    public String StartLatitude;

    public String StartLongitude;

    public int VehicleLiveRecordId;


    public String getCreatedOn() {
        return CreatedOn;
    }

    public String getDistance() {
        return Distance;
    }

    public String getDistanceToEmpty() {
        return DistanceToEmpty;
    }

    public int getDriverId() {
        return DriverId;
    }

    public String getEmployeeDisplayName() {
        return EmployeeDisplayName;
    }

    public String getEndLatitude() {
        return EndLatitude;
    }

    public String getEndLongitude() {
        return EndLongitude;
    }

    public String getLatitude() {
        return Latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public String getMobileNumber() {
        return MobileNumber;
    }

    public String getRegistrationNumber() {
        return RegistrationNumber;
    }

    public String getSOC() {
        return SOC;
    }

    public String getSpeed() {
        return Speed;
    }

    public String getStartLatitude() {
        return StartLatitude;
    }

    public String getStartLongitude() {
        return StartLongitude;
    }

    public int getVehicleLiveRecordId() {
        return VehicleLiveRecordId;
    }

    public void setCreatedOn(String createdOn) {
        CreatedOn = createdOn;
    }

    public void setDistance(String distance) {
        Distance = distance;
    }

    public void setDistanceToEmpty(String distanceToEmpty) {
        DistanceToEmpty = distanceToEmpty;
    }

    public void setDriverId(int driverId) {
        DriverId = driverId;
    }

    public void setEmployeeDisplayName(String employeeDisplayName) {
        EmployeeDisplayName = employeeDisplayName;
    }

    public void setEndLatitude(String endLatitude) {
        EndLatitude = endLatitude;
    }

    public void setEndLongitude(String endLongitude) {
        EndLongitude = endLongitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public void setMobileNumber(String mobileNumber) {
        MobileNumber = mobileNumber;
    }

    public void setRegistrationNumber(String registrationNumber) {
        RegistrationNumber = registrationNumber;
    }

    /**
     * Needs this. because the parameter has the field's exact name; without it the assignment
     * would only set the parameter to itself.
     */
    public void setSOC(String SOC) {
        this.SOC = SOC;
    }

    public void setSpeed(String speed) {
        Speed = speed;
    }

    public void setStartLatitude(String startLatitude) {
        StartLatitude = startLatitude;
    }

    public void setStartLongitude(String startLongitude) {
        StartLongitude = startLongitude;
    }

    public void setVehicleLiveRecordId(int vehicleLiveRecordId) {
        VehicleLiveRecordId = vehicleLiveRecordId;
    }

    /**
     * Returns null for the Model id; the record's own int id is read through
     * getVehicleLiveRecordId instead.
     */
    @Override
    public Integer getID() {
        return null;
    }


}
