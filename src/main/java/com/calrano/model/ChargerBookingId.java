/*
 * Models one charger booking as public fields with matching getters and setters, covering booking
 * ids, station and charger identity, booking window, payment state, and transaction and connection
 * references. Most getters return the field unchanged; getBookingInTime and getBookingOutTime
 * instead reduce the stored date-time text to hour and minute through convertDateTimeToTime, while
 * the WithDate variants return it whole. Because every field is public, callers can also bypass
 * the accessors, so a setter is not the only path to a change.
 */
package com.calrano.model;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.calrano.interfaces.Model;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

@Keep
public class ChargerBookingId  implements Model {
    /**
     * The int and double fields default to 0 until assigned, so an unset id reads as 0 rather than
     * null.
     */
    public int ChargingStationBookingId;
    public int OrganizationId;
    public String DateForBooking;
    public String InTime;
    public String OutTime;
    public String MobileNumber;
    public int CreatedBy;
    public String CreatedOn;
    public int StatusID;
    public int ActionID;
    public int ChargingStationId;
    public int ChargerPointID;
    public String VehicleRegistrationNumber;
    public String ChargingStationName;
    public String ChargerCode;
    public int ChargingStationChargerId;
    public String BookingInTime;
    public String BookingOutTime;
    /**
     * Amount held as a primitive double, so it reads 0.0 when never set.
     */
    public double PaymentRecieved;
    public int PaymentStatus;

    public int getTransactionId() {
        return TransactionId;
    }

    public void setTransactionId(int transactionId) {
        TransactionId = transactionId;
    }

    /**
     * TransactionId and the fields below are declared next to their accessors rather than with the
     * first group, but behave the same way.
     */
    public int TransactionId;

    public String getConnectionID() {
        return ConnectionID;
    }

    public void setConnectionID(String connectionID) {
        ConnectionID = connectionID;
    }

    public String ConnectionID;

    public String getId_Tag() {
        return Id_Tag;
    }

    public void setId_Tag(String id_Tag) {
        Id_Tag = id_Tag;
    }

    public String Id_Tag;

    public int getPaymentStatus() {
        return PaymentStatus;
    }

    public void setPaymentStatus(int paymentStatus) {
        PaymentStatus = paymentStatus;
    }

    public double getPaymentRecieved() {
        return PaymentRecieved;
    }

    public void setPaymentRecieved(double paymentRecieved) {
        PaymentRecieved = paymentRecieved;
    }

    /**
     * Returns BookingInTime as HH:mm, or an empty string if the text does not follow yyyy-MM-dd
     * HH:mm:ss.
     */
    public String getBookingInTime() {
        return convertDateTimeToTime(BookingInTime);
    }
    /**
     * Returns the stored BookingInTime text unchanged, date part included.
     */
    public String getBookingInTimeWithDate() {
        return BookingInTime;
    }

    /**
     * Same conversion as getBookingInTime, applied to BookingOutTime.
     */
    public String getBookingOutTime() {
        return convertDateTimeToTime(BookingOutTime);
    }
    public String getBookingOutTimeWithDate() {
        return BookingOutTime;
    }

    public void setBookingInTime(String bookingInTime) {
        BookingInTime = bookingInTime;
    }

    public void setBookingOutTime(String bookingOutTime) {
        BookingOutTime = bookingOutTime;
    }

    /**
     * Parses the text with yyyy-MM-dd HH:mm:ss and prints the resulting Date with HH:mm, both in
     * the default time zone, so a time part of 09:30:00 comes back as 09:30. A parse failure
     * caught here gives an empty string rather than null.
     */
    public String convertDateTimeToTime(String dateTime){
        try {
            // Both formatters are created per call, so no SimpleDateFormat state is shared between
            // calls or threads.
            DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Only ParseException is caught below; any other exception thrown while parsing
            // reaches the caller.
            Date dateObj = sdf.parse(dateTime);
            return new SimpleDateFormat("HH:mm").format(dateObj);
        } catch (ParseException ex) {
            // The stack trace goes to standard error and execution falls through to the empty
            // result.
            ex.printStackTrace();
        }
        return "";


    }

    public int getChargingStationBookingId() {
        return ChargingStationBookingId;
    }

    public void setChargingStationBookingId(int chargingStationBookingId) {
        ChargingStationBookingId = chargingStationBookingId;
    }

    public int getOrganizationId() {
        return OrganizationId;
    }

    public void setOrganizationId(int organizationId) {
        OrganizationId = organizationId;
    }

    public String getDateForBooking() {
        return DateForBooking;
    }

    public void setDateForBooking(String dateForBooking) {
        DateForBooking = dateForBooking;
    }

    public String getInTime() {
        return InTime;
    }

    public void setInTime(String inTime) {
        InTime = inTime;
    }

    public String getOutTime() {
        return OutTime;
    }

    public void setOutTime(String outTime) {
        OutTime = outTime;
    }

    public String getMobileNumber() {
        return MobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        MobileNumber = mobileNumber;
    }

    public int getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(int createdBy) {
        CreatedBy = createdBy;
    }

    public String getCreatedOn() {
        return CreatedOn;
    }

    public void setCreatedOn(String createdOn) {
        CreatedOn = createdOn;
    }

    public int getStatusID() {
        return StatusID;
    }

    public void setStatusID(int statusID) {
        StatusID = statusID;
    }

    public int getActionID() {
        return ActionID;
    }

    public void setActionID(int actionID) {
        ActionID = actionID;
    }

    public int getChargingStationId() {
        return ChargingStationId;
    }

    public void setChargingStationId(int chargingStationId) {
        ChargingStationId = chargingStationId;
    }

    public int getChargerPointID() {
        return ChargerPointID;
    }

    public void setChargerPointID(int chargerPointID) {
        ChargerPointID = chargerPointID;
    }

    public String getVehicleRegistrationNumber() {
        return VehicleRegistrationNumber;
    }

    public void setVehicleRegistrationNumber(String vehicleRegistrationNumber) {
        VehicleRegistrationNumber = vehicleRegistrationNumber;
    }

    public String getChargingStationName() {
        return ChargingStationName;
    }

    public void setChargingStationName(String chargingStationName) {
        ChargingStationName = chargingStationName;
    }

    public String getChargerCode() {
        return ChargerCode;
    }

    public void setChargerCode(String chargerCode) {
        ChargerCode = chargerCode;
    }

    public int getChargingStationChargerId() {
        return ChargingStationChargerId;
    }

    public void setChargingStationChargerId(int chargingStationChargerId) {
        ChargingStationChargerId = chargingStationChargerId;
    }

    public String getChargerName() {
        return ChargerName;
    }

    public void setChargerName(String chargerName) {
        ChargerName = chargerName;
    }

    public String ChargerName;
    /**
     * ChargingFee is stored as a String, so any arithmetic on it needs the caller to parse it
     * first.
     */
    public String ChargingFee;

    public int getConnectorSequenceId() {
        return ConnectorSequenceId;
    }

    public void setConnectorSequenceId(int connectorSequenceId) {
        ConnectorSequenceId = connectorSequenceId;
    }

    /**
     * Primitive int, so it reads 0 until set.
     */
    public int ConnectorSequenceId;

    public String getChargingStationAddress() {
        return ChargingStationAddress;
    }

    public void setChargingStationAddress(String chargingStationAddress) {
        ChargingStationAddress = chargingStationAddress;
    }

    /**
     * Address held as free text, null until set.
     */
    public String ChargingStationAddress;

    public String getChargingFee() {
        return ChargingFee;
    }

    public void setChargingFee(String chargingFee) {
        ChargingFee = chargingFee;
    }

    public String getEmployeeFirstName() {
        return EmployeeFirstName;
    }

    public void setEmployeeFirstName(String employeeFirstName) {
        EmployeeFirstName = employeeFirstName;
    }

    public String EmployeeFirstName;

    /**
     * Always null; the booking's id is available through getChargingStationBookingId.
     */
    @Nullable
    @Override
    public Integer getID() {
        return null;
    }


}
