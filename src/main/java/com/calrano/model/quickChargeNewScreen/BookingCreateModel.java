/*
 * Decodes the JSON reply to a booking request. Every field is a boxed type, so any key missing
 * from the reply stays null.
 */
package com.calrano.model.quickChargeNewScreen;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.SerializedName;

public class BookingCreateModel implements Model {

    @SerializedName("ErrorCode")
    private Integer ErrorCode;

    @SerializedName("ResponseMessage")
    private String ResponseMessage;

    @SerializedName("BookingId")
    private Integer BookingId;

    @SerializedName("ActualTotalAmount")
    private Double ActualTotalAmount;

    @SerializedName("ChargerId")
    private Integer ChargerId;

    @SerializedName("ChargingStationId")
    private Integer ChargingStationId;

    @SerializedName("OCPPStatus")
    private Integer OCPPStatus;

    @SerializedName("Id_Tag")
    private String Id_Tag;

    @SerializedName("IncTax")
    private Boolean IncTax;

    /**
     * Returns a boxed Integer, so check it for null before comparing it with an int; unboxing null
     * throws a NullPointerException.
     */
    public Integer getErrorCode() {
        return ErrorCode;
    }

    public String getResponseMessage() {
        return ResponseMessage;
    }

    public Integer getBookingId() {
        return BookingId;
    }

    public Double getActualTotalAmount() {
        return ActualTotalAmount;
    }

    /**
     * getID() returns null rather than BookingId, so read the booking through getBookingId().
     */
    @Override
    public Integer getID() {
        return null;
    }
}
