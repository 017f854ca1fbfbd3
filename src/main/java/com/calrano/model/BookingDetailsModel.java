/*
 * Describes one charging-station booking as received through Gson, combining ids, booking date and
 * times, payment amounts, connector and pricing references, and an employee name. Capitalized JSON
 * keys map onto camelCase fields through @SerializedName, while the public unannotated fields are
 * matched by their exact declared names. Getters mostly return fields unchanged; only the two
 * booking time getters pass the stored date-time text through convertDateTimeToTime to return an
 * hour and minute. The Model id is always null.
 */
package com.calrano.model;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.SerializedName;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

@Keep
public class BookingDetailsModel implements Model {


    /**
     * Boxed Integer and Double fields stay null when their key is missing from the JSON, so
     * callers that unbox them can hit a NullPointerException.
     */
    @SerializedName("ChargingStationBookingId")
    private Integer chargingStationBookingId;
    @SerializedName("OrganizationId")
    private Integer organizationId;
    @SerializedName("DateForBooking")
    private String dateForBooking;
    @SerializedName("InTime")
    private String inTime;
    @SerializedName("OutTime")
    private String outTime;
    @SerializedName("MobileNumber")
    private String mobileNumber;
    @SerializedName("CreatedBy")
    private Integer createdBy;
    @SerializedName("CreatedOn")
    private String createdOn;
    @SerializedName("StatusID")
    private Integer statusID;
    @SerializedName("ActionID")
    private Integer actionID;
    @SerializedName("ChargingStationId")
    private Integer chargingStationId;
    @SerializedName("ChargerPointID")
    private Integer chargerPointID;
    @SerializedName("VehicleRegistrationNumber")
    private String vehicleRegistrationNumber;
    public String ChargingStationName;
    public String ChargerCode;
    @SerializedName("ChargingStationChargerId")
    private Integer chargingStationChargerId;
    /**
     * Holds the full date-time text in yyyy-MM-dd HH:mm:ss form for convertDateTimeToTime; the
     * WithDate getters return it untouched.
     */
    public String BookingInTime;
    public String BookingOutTime;
    public String EmailID;
    @SerializedName("BookingFee")
    private Integer bookingFee;
    @SerializedName("BookingAmount")
    private Double bookingAmount;
    @SerializedName("TransactionFee")
    private Double transactionFee;
    @SerializedName("ConnectorType")
    private String connectorType;
    @SerializedName("PaymentStatus")
    private Integer paymentStatus;
    /**
     * Primitive int fields default to 0 when the key is absent, unlike the boxed fields above,
     * which default to null.
     */
    public int ConnectorTypeId;
    private int ConnectorSequenceId;
    public Double ChargingFee;
    private int PriceID;
    public int PriceDetailID;
    public int VehicleID;

    @SerializedName("EmployeeFirstName")
    private String employeeFirstName;
    /**
     * Reduces a full date-time string to its hour and minute: the text is parsed with the pattern
     * yyyy-MM-dd HH:mm:ss and the resulting Date is printed with HH:mm, so an input whose time
     * part is 14:05:30 yields 14:05. Both formatters use the default time zone, so the hour is not
     * shifted.
     */
    public String convertDateTimeToTime(String dateTime){
        try {
            // A new formatter is built on every call, so no SimpleDateFormat instance is shared
            // across threads.
            DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Text that does not match the pattern throws ParseException; only that exception is
            // handled here, so any other exception raised while parsing reaches the caller.
            Date dateObj = sdf.parse(dateTime);
            return new SimpleDateFormat("HH:mm").format(dateObj);
        } catch (ParseException ex) {
            // The failure is only printed to standard error before execution falls through to the
            // empty result.
            ex.printStackTrace();
        }
        // Reached only after a parse failure, so callers get an empty string rather than null.
        return "";


    }
    public Integer getChargingStationBookingId() {
        return chargingStationBookingId;
    }

    public void setChargingStationBookingId(Integer chargingStationBookingId) {
        this.chargingStationBookingId = chargingStationBookingId;
    }

    public Integer getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(Integer organizationId) {
        this.organizationId = organizationId;
    }

    public String getDateForBooking() {
        return dateForBooking;
    }

    public void setDateForBooking(String dateForBooking) {
        this.dateForBooking = dateForBooking;
    }

    public String getInTime() {
        return inTime;
    }

    public void setInTime(String inTime) {
        this.inTime = inTime;
    }

    public String getOutTime() {
        return outTime;
    }

    public void setOutTime(String outTime) {
        this.outTime = outTime;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public Integer getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(Integer createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public Integer getStatusID() {
        return statusID;
    }

    public void setStatusID(Integer statusID) {
        this.statusID = statusID;
    }

    public Integer getActionID() {
        return actionID;
    }

    public void setActionID(Integer actionID) {
        this.actionID = actionID;
    }

    public Integer getChargingStationId() {
        return chargingStationId;
    }

    public void setChargingStationId(Integer chargingStationId) {
        this.chargingStationId = chargingStationId;
    }

    public Integer getChargerPointID() {
        return chargerPointID;
    }

    public void setChargerPointID(Integer chargerPointID) {
        this.chargerPointID = chargerPointID;
    }

    public String getVehicleRegistrationNumber() {
        return vehicleRegistrationNumber;
    }

    public void setVehicleRegistrationNumber(String vehicleRegistrationNumber) {
        this.vehicleRegistrationNumber = vehicleRegistrationNumber;
    }

    /**
     * Returns only the hour and minute of BookingInTime, or an empty string when it does not
     * parse.
     */
    public String getBookingInTime() {
        return convertDateTimeToTime(BookingInTime);
    }
    /**
     * Returns BookingInTime untouched, date part included, for callers that need the full value.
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



    public Integer getChargingStationChargerId() {
        return chargingStationChargerId;
    }

    public void setChargingStationChargerId(Integer chargingStationChargerId) {
        this.chargingStationChargerId = chargingStationChargerId;
    }

    public String getEmailID() {
        return EmailID;
    }

    public void setEmailID(String emailID) {
        EmailID = emailID;
    }

    public Integer getBookingFee() {
        return bookingFee;
    }

    public void setBookingFee(Integer bookingFee) {
        this.bookingFee = bookingFee;
    }

    public Double getBookingAmount() {
        return bookingAmount;
    }

    public void setBookingAmount(Double bookingAmount) {
        this.bookingAmount = bookingAmount;
    }

    public Double getTransactionFee() {
        return transactionFee;
    }

    public void setTransactionFee(Double transactionFee) {
        this.transactionFee = transactionFee;
    }

    public String getConnectorType() {
        return connectorType;
    }

    public void setConnectorType(String connectorType) {
        this.connectorType = connectorType;
    }

    public Integer getPaymentStatus() {
        return paymentStatus;
    }

    public int getConnectorTypeId() {
        return ConnectorTypeId;
    }

    public int getConnectorSequenceId() {
        return ConnectorSequenceId;
    }

    public Double getChargingFee() {
        return ChargingFee;
    }

    public void setPaymentStatus(Integer paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public void setConnectorTypeId(int connectorTypeId) {
        ConnectorTypeId = connectorTypeId;
    }

    public void setConnectorSequenceId(int connectorSequenceId) {
        ConnectorSequenceId = connectorSequenceId;
    }

    public void setChargingFee(Double chargingFee) {
        ChargingFee = chargingFee;
    }

    public int getPriceID() {
        return PriceID;
    }

    public void setPriceID(int priceID) {
        PriceID = priceID;
    }

    public int getPriceDetailID() {
        return PriceDetailID;
    }

    public void setPriceDetailID(int priceDetailID) {
        PriceDetailID = priceDetailID;
    }

    public int getVehicleID() {
        return VehicleID;
    }

    public void setVehicleID(int vehicleID) {
        VehicleID = vehicleID;
    }

    public String getEmployeeFirstName() {
        return employeeFirstName;
    }

    public void setEmployeeFirstName(String employeeFirstName) {
        this.employeeFirstName = employeeFirstName;
    }

    /**
     * Always null; the booking's id is exposed through getChargingStationBookingId instead.
     */
    @Nullable
    @Override
    public Integer getID() {
        return null;
    }
}
