/*
 * Carries the fields of a booking's cash-payment OTP request as Gson-mapped properties with plain
 * accessors. Every field has @Expose, which only matters if the Gson instance is built to exclude
 * fields without it.
 */
package com.calrano.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class PaymentCashOTPModel {

    /**
     * Integer rather than int, so an unset booking id stays null and, under Gson's default
     * settings, is left out of the serialized JSON.
     */
    @SerializedName("BookingId")
    @Expose
    private Integer bookingId;
    @SerializedName("FilterKey")
    @Expose
    private String filterKey;
    /**
     * A primitive long, so it is always written and is 0 when never set.
     */
    @SerializedName("OrganizationId")
    @Expose
    private long organizationId;
    @SerializedName("PaymentMade")
    @Expose
    private String paymentMade;

    public Integer getBookingId() {
        return bookingId;
    }

    public String getFilterKey() {
        return filterKey;
    }

    public long getOrganizationId() {
        return organizationId;
    }

    public String getPaymentMade() {
        return paymentMade;
    }

    public void setBookingId(Integer bookingId) {
        this.bookingId = bookingId;
    }

    public void setFilterKey(String filterKey) {
        this.filterKey = filterKey;
    }

    public void setOrganizationId(long organizationId) {
        this.organizationId = organizationId;
    }

    public void setPaymentMade(String paymentMade) {
        this.paymentMade = paymentMade;
    }
}
