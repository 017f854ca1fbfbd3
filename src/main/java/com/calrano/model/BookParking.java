/*
 * Carries one parking booking as mutable fields: three int ids and ten strings for organization,
 * station, booking date, in and out times, vehicle, customer, mobile number and creation details.
 * Values pass through setters and getters with no checks or conversion, so dates and times stay in
 * whatever string form the caller supplies, and the Model id is left null.
 */
package com.calrano.model;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.calrano.interfaces.Model;

@Keep
public class BookParking implements Model {
    /**
     * The int ids start at 0 until set, so 0 cannot be told apart from a value that was never
     * assigned.
     */
    private int BookingID;
    private int   StatusID;
    private int ActionID;

    /**
     * OrganizationId is held as a String, not a number, so any numeric id is stored in its text
     * form.
     */
    public String getOrganizationId() {
        return OrganizationId;
    }

    /**
     * Every String field starts as null and stays null until its setter runs, and no getter
     * substitutes a default.
     */
    private String OrganizationId;
    private String ParkingStationID;
    private String DateForBooking;
    private String InTime;
    private String OutTime;
    private String VehicleRegistrationNumber;
    private String CustomerName;
    private String MobileNumber;
    private String CreatedBy;
    private String CreatedOn;

    public String getParkingStationID() {
        return ParkingStationID;
    }

    public void setParkingStationID(String parkingStationID) {
        ParkingStationID = parkingStationID;
    }

    public int getStatusID() {
        return StatusID;
    }

    public void setStatusID(int statusID) {
        StatusID = statusID;
    }

    public String getVehicleRegistrationNumber() {
        return VehicleRegistrationNumber;
    }

    public void setVehicleRegistrationNumber(String vehicleRegistrationNumber) {
        VehicleRegistrationNumber = vehicleRegistrationNumber;
    }

    public String getCreatedOn() {
        return CreatedOn;
    }

    public int getActionID() {
        return ActionID;
    }

    public int getBookingID() {
        return BookingID;
    }

    public void setBookingID(int bookingID) {
        BookingID = bookingID;
    }

    public void setActionID(int actionID) {
        ActionID = actionID;
    }

    public void setOrganizationId(String organizationId) {
        OrganizationId = organizationId;
    }

    public void setDateForBooking(String dateForBooking) {
        DateForBooking = dateForBooking;
    }

    public void setInTime(String inTime) {
        InTime = inTime;
    }

    public void setOutTime(String outTime) {
        OutTime = outTime;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public void setMobileNumber(String mobileNumber) {
        MobileNumber = mobileNumber;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public void setCreatedOn(String createdOn) {
        CreatedOn = createdOn;
    }

    public String getDateForBooking() {
        return DateForBooking;
    }

    public String getInTime() {
        return InTime;
    }

    public String getOutTime() {
        return OutTime;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public String getMobileNumber() {
        return MobileNumber;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    /**
     * Always null, because the booking's own id lives in BookingID and the Model id does not
     * expose it.
     */
    @Nullable
    @Override
    public Integer getID() {
        return null;
    }
}
