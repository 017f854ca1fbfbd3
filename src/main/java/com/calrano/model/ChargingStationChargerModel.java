/*
 * Holds a charging-station charger record as public fields with matching getters and setters, laid
 * out as four numbered slots each of charging point id, connector type and image URL, plus booking
 * and in/out times. Only getBookingInTime and getBookingOutTime compute anything, cutting the
 * stored yyyy-MM-dd HH:mm:ss text to HH:mm through convertDateTimeToTime; every other getter
 * returns its field as stored.
 */
package com.calrano.model;

import androidx.annotation.Keep;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

@Keep
public class ChargingStationChargerModel {

    public String BookingInTime;

    public String BookingOutTime;

    /**
     * int slots start at 0 and stay 0 when never set, so an unset slot cannot be told from a
     * stored 0.
     */
    public int ChargingPointId1;

    public int ChargingPointId2;

    public int ChargingPointId3;

    public int ChargingPointId4;

    public int ChargingStationChargerId;

    /**
     * Declared long, unlike the int ids beside it, so callers holding getChargingStationId in an
     * int must narrow it.
     */
    public long ChargingStationId;

    public String ChargingStationName;

    public String ConnectorType1;

    public String ConnectorType2;

    public String ConnectorType3;

    public String ConnectorType4;

    public String ImageUrl1;

    public String ImageUrl2;

    public String ImageUrl3;

    public String ImageUrl4;

    /**
     * Returned as stored by getInTime, with no reshaping to HH:mm, unlike BookingInTime.
     */
    public String InTime;

    public String OutTime;

    public ChargingStationChargerModel() {
    }

    /**
     * Same parse-and-format steps as in ChargingStationChargerDetailModel, so 14:05:59 after the
     * date gives 14:05, but only ParseException is caught: a null dateTime is not turned into an
     * empty string and the failure from parse reaches the caller.
     */
    public String convertDateTimeToTime(String dateTime) {
        try {
            // A fresh formatter per call shares no SimpleDateFormat across threads; it is lenient,
            // so an hour of 25 rolls over and prints as 01.
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date parsedDate = inputFormat.parse(dateTime);

            SimpleDateFormat outputFormat = new SimpleDateFormat("HH:mm");
            return outputFormat.format(parsedDate);
        } catch (ParseException e) {
            // A malformed string yields an empty string, with only the standard-error trace to
            // show it failed.
            e.printStackTrace();
            return ""; // Return an empty string in case of an error
        }
    }

    /**
     * BookingInTime must be set first, since a null field is not caught by convertDateTimeToTime.
     */
    public String getBookingInTime() {
        return convertDateTimeToTime(BookingInTime);
    }


    public String getBookingInTimeWithDate() {
        return BookingInTime;
    }

    public String getBookingOutTime() {
        return convertDateTimeToTime(BookingOutTime);
    }

    public String getBookingOutTimeWithDate() {
        return BookingOutTime;
    }

    public int getChargingPointId1() {
        return ChargingPointId1;
    }

    public int getChargingPointId2() {
        return ChargingPointId2;
    }

    public int getChargingPointId3() {
        return ChargingPointId3;
    }

    public int getChargingPointId4() {
        return ChargingPointId4;
    }

    public int getChargingStationChargerId() {
        return ChargingStationChargerId;
    }

    public long getChargingStationId() {
        return ChargingStationId;
    }

    public String getChargingStationName() {
        return ChargingStationName;
    }

    public String getConnectorType1() {
        return ConnectorType1;
    }

    public String getConnectorType2() {
        return ConnectorType2;
    }

    public String getConnectorType3() {
        return ConnectorType3;
    }

    public String getConnectorType4() {
        return ConnectorType4;
    }

    public String getImageUrl1() {
        return ImageUrl1;
    }

    public String getImageUrl2() {
        return ImageUrl2;
    }

    public String getImageUrl3() {
        return ImageUrl3;
    }

    public String getImageUrl4() {
        return ImageUrl4;
    }

    public String getInTime() {
        return InTime;
    }

    public String getOutTime() {
        return OutTime;
    }

    /**
     * Stores the text as given; a time-only value such as 14:05 would later make getBookingInTime
     * return an empty string because it lacks the date part.
     */
    public void setBookingInTime(String bookingInTime) {
        BookingInTime = bookingInTime;
    }

    public void setBookingOutTime(String bookingOutTime) {
        BookingOutTime = bookingOutTime;
    }

    public void setChargingPointId1(int chargingPointId1) {
        ChargingPointId1 = chargingPointId1;
    }

    public void setChargingPointId2(int chargingPointId2) {
        ChargingPointId2 = chargingPointId2;
    }

    public void setChargingPointId3(int chargingPointId3) {
        ChargingPointId3 = chargingPointId3;
    }

    public void setChargingPointId4(int chargingPointId4) {
        ChargingPointId4 = chargingPointId4;
    }

    public void setChargingStationChargerId(int chargingStationChargerId) {
        ChargingStationChargerId = chargingStationChargerId;
    }

    public void setChargingStationId(long chargingStationId) {
        ChargingStationId = chargingStationId;
    }

    public void setChargingStationName(String chargingStationName) {
        ChargingStationName = chargingStationName;
    }

    public void setConnectorType1(String connectorType1) {
        ConnectorType1 = connectorType1;
    }

    public void setConnectorType2(String connectorType2) {
        ConnectorType2 = connectorType2;
    }

    public void setConnectorType3(String connectorType3) {
        ConnectorType3 = connectorType3;
    }

    public void setConnectorType4(String connectorType4) {
        ConnectorType4 = connectorType4;
    }

    public void setImageUrl1(String imageUrl1) {
        ImageUrl1 = imageUrl1;
    }

    public void setImageUrl2(String imageUrl2) {
        ImageUrl2 = imageUrl2;
    }

    public void setImageUrl3(String imageUrl3) {
        ImageUrl3 = imageUrl3;
    }

    public void setImageUrl4(String imageUrl4) {
        ImageUrl4 = imageUrl4;
    }

    public void setInTime(String inTime) {
        InTime = inTime;
    }

    public void setOutTime(String outTime) {
        OutTime = outTime;
    }
}
