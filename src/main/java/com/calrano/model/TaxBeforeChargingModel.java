/*
 * Holds five charge amounts as public primitive doubles, which can be read or written directly or
 * through the matching getters and setters; getID returns null.
 */
package com.calrano.model;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;

@Keep
public class TaxBeforeChargingModel implements Model {
    /**
     * Primitive doubles start at 0.0, so an amount that was never set or was missing from the
     * input reads as zero. ActualTotalAmount is stored as given and is never summed from the other
     * fields here.
     */
    public double ActualTax;
    public double ActualTotalAmount;
    public double BookingTax;
    public double ChargingFee;
    public double ParkingAmount;

    @Override
    public Integer getID() {
        return null;
    }

    public double getActualTax() {
        return ActualTax;
    }

    public void setActualTax(double actualTax) {
        ActualTax = actualTax;
    }

    public double getActualTotalAmount() {
        return ActualTotalAmount;
    }

    public void setActualTotalAmount(double actualTotalAmount) {
        ActualTotalAmount = actualTotalAmount;
    }

    public double getBookingTax() {
        return BookingTax;
    }

    public void setBookingTax(double bookingTax) {
        BookingTax = bookingTax;
    }

    public double getChargingFee() {
        return ChargingFee;
    }

    public void setChargingFee(double chargingFee) {
        ChargingFee = chargingFee;
    }

    public double getParkingAmount() {
        return ParkingAmount;
    }

    public void setParkingAmount(double parkingAmount) {
        ParkingAmount = parkingAmount;
    }
}
