/*
 * Holds a pre-booking price breakdown of tax, payment offset, charging and parking amounts,
 * booking tax and total, each a boxed Double bound by Gson and null when its key is absent.
 */
package com.calrano.model;

import androidx.annotation.Nullable;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.SerializedName;

public class CalculateTaxPreBooking implements Model {
    @SerializedName("ActualTax")
    private Double ActualTax;

   @SerializedName("PaymentOffset")
    private Double PaymentOffset;

  @SerializedName("ChargingFee")
    private Double ChargingFee;
  @SerializedName("ParkingAmount")
    private Double ParkingAmount;


  @SerializedName("BookingTax")
    private Double BookingTax;

  @SerializedName("ActualTotalAmount")
    private Double ActualTotalAmount;


    @Nullable
    @Override
    public Integer getID() {
        return null;
    }
}
