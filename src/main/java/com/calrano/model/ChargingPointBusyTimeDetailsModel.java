package com.calrano.model;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.SerializedName;

/**
 * One busy slot of a charging point. Both times start as "" so an absent key compares as empty.
 */
@Keep
public class ChargingPointBusyTimeDetailsModel implements Model {
    @SerializedName("BookingInTime")
    public String BookingInTime = "";
    @SerializedName("BookingOutTime")
    private String BookingOutTime = "";

    public String getBookingInTime() {
        return BookingInTime;
    }

    public void setBookingInTime(String bookingInTime) {
        BookingInTime = bookingInTime;
    }

    public String getBookingOutTime() {
        return BookingOutTime;
    }

    public void setBookingOutTime(String bookingOutTime) {
        BookingOutTime = bookingOutTime;
    }

    @Override
    public Integer getID() {
        return null;
    }
}
