/*
 * Holds one charging-station booking and charger detail record as Gson fills it from JSON, with a
 * getter and setter per field and no logic that spans fields. Annotated fields bind to the JSON
 * key named in their @SerializedName, while the public BookingInTime and BookingOutTime carry no
 * annotation and so, under Gson's default naming, bind to keys spelled like the fields. Those two
 * are the only values reshaped on read: their plain getters pass the stored yyyy-MM-dd HH:mm:ss
 * text through convertDateTimeToTime to get HH:mm, and the WithDate getters return the stored text
 * unchanged.
 */
package com.calrano.model;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

@Keep
public class ChargingStationChargerDetailModel implements Model {
    @SerializedName("ActionID")
    private Integer actionID;
    /**
     * Gson fills an Object-typed field with the natural JSON type: a number such as 12 arrives as
     * Double 12.0, text as String, an object as a Map, an array as a List, and a missing or null
     * key leaves null, so readers of these getters must check the runtime type.
     */
    @SerializedName("ActualChargingAmount")
    private Object actualChargingAmount;
    @SerializedName("ActualTax")
    private Object actualTax;
    @SerializedName("ActualTotalAmount")
    private Object actualTotalAmount;
    @SerializedName("Amount")
    private Object amount;
    /**
     * Stays null when the key is absent, not an empty list, because Gson leaves the field
     * untouched; callers of getAvailableChargers must check for null.
     */
    @SerializedName("AvailableChargers")
    private List<AvailableCharger> availableChargers = null;
    @SerializedName("BookingAmount")
    private Object bookingAmount;

    /**
     * Public and unannotated, so code can read or write the raw timestamp directly, bypassing the
     * HH:mm reshaping done in getBookingInTime.
     */
    public String BookingInTime;

    /**
     * Paired with BookingInTime: getBookingOutTime reshapes it the same way and
     * getBookingOutTimeWithDate returns it as stored.
     */
    public String BookingOutTime;
    @SerializedName("ChargerCode")
    private Object chargerCode;
    @SerializedName("ChargerName")
    private Object chargerName;
    @SerializedName("ChargerPointID")
    private Integer chargerPointID;
    /**
     * Integer fields take only whole JSON numbers; Gson's parse of a value like 12.5 into one of
     * them fails, whereas the Double fields such as TransactionFee accept fractions.
     */
    @SerializedName("ChargingFee")
    private Integer chargingFee;
    @SerializedName("ChargingStationAddress")
    private Object chargingStationAddress;
    @SerializedName("ChargingStationBookingId")
    private Integer chargingStationBookingId;
    @SerializedName("ChargingStationChargerId")
    private Integer chargingStationChargerId;
    @SerializedName("ChargingStationCity")
    private Object chargingStationCity;
    @SerializedName("ChargingStationCountry")
    private Object chargingStationCountry;
    @SerializedName("ChargingStationEmail")
    private Object chargingStationEmail;
    @SerializedName("ChargingStationId")
    private Integer chargingStationId;
    @SerializedName("ChargingStationMobileNumber")
    private Object chargingStationMobileNumber;
    @SerializedName("ChargingStationName")
    private String chargingStationName;
    @SerializedName("ChargingStationState")
    private Object chargingStationState;
    @SerializedName("CloseAt")
    private Object closeAt;
    @SerializedName("ConnectionID")
    private Object connectionID;
    @SerializedName("ConnectorId")
    private Integer connectorId;
    @SerializedName("ConnectorSequenceId")
    private Integer connectorSequenceId;
    @SerializedName("ConnectorTypeId")
    private Integer connectorTypeId;
    @SerializedName("Consumed")
    private Object consumed;
    @SerializedName("CreatedBy")
    private Integer createdBy;
    @SerializedName("CreatedOn")
    private Object createdOn;
    @SerializedName("DateForBooking")
    private Object dateForBooking;
    @SerializedName("EmailID")
    private Object emailID;
    @SerializedName("EmployeeAddress")
    private Object employeeAddress;
    @SerializedName("EmployeeFirstName")
    private Object employeeFirstName;
    @SerializedName("EnergyConsumed")
    private Object energyConsumed;
    @SerializedName("EstimatedEnergyConsumed")
    private Object estimatedEnergyConsumed;
    @SerializedName("Id_Tag")
    private Object idTag;
    @SerializedName("InTime")
    private Object inTime;
    @SerializedName("InvoiceDate")
    private Object invoiceDate;
    @SerializedName("IsEnable")
    private Integer isEnable;
    /**
     * Double, unlike most amounts here, so fractional values from the JSON load as-is; Gson leaves
     * it null when the key is missing.
     */
    @SerializedName("MinConsumptionForTransactionFee")
    private Double MinConsumptionForTransactionFee;
    @SerializedName("MobileNumber")
    private Object mobileNumber;
    @SerializedName("OpenAt")
    private Object openAt;
    @SerializedName("OrganizationCode")
    private Object organizationCode;
    @SerializedName("OrganizationId")
    private Integer organizationId;
    @SerializedName("OutTime")
    private Object outTime;
    @SerializedName("PaymentRecieved")
    private Object paymentRecieved;
    @SerializedName("PaymentStatus")
    private Integer paymentStatus;
    @SerializedName("PendingAmount")
    private Integer pendingAmount;
    @SerializedName("PerMinuteEnergyConsumed")
    private Object perMinuteEnergyConsumed;
    @SerializedName("PriceDetailId")
    private Integer priceDetailId;
    @SerializedName("PriceID")
    private Integer priceID;
    @SerializedName("StartMeterReading")
    private Object startMeterReading;
    /**
     * This key and stop_timestamp are written in lower case with underscores, unlike the rest, and
     * Gson matches them exactly as written.
     */
    @SerializedName("start_timestamp")
    private Object startTimestamp;
    @SerializedName("Status")
    private Object status;
    @SerializedName("StatusID")
    private Integer statusID;
    @SerializedName("StopMeterReading")
    private Object stopMeterReading;
    @SerializedName("stop_timestamp")
    private Object stopTimestamp;
    @SerializedName("Tax")
    private Integer tax;
    @SerializedName("TotalAmount")
    private Integer totalAmount;
    @SerializedName("TotalMeterReading")
    private Integer totalMeterReading;
    @SerializedName("TransactionFee")
    private Double TransactionFee;
    @SerializedName("TransactionId")
    private Integer transactionId;
    @SerializedName("UserId")
    private Integer userId;
    @SerializedName("VehicleRegistrationNumber")
    private String vehicleRegistrationNumber;

    /**
     * Cuts a yyyy-MM-dd HH:mm:ss string down to hour and minute. A value ending in 14:05:59 gives
     * 14:05, because seconds are dropped, not rounded. Both formatters use the device's default
     * time zone, so the hour is not shifted. A null value gives an empty string. Only
     * ParseException is handled here; any other failure from parse reaches the caller.
     */
    public String convertDateTimeToTime(String dateTime) {
        // Checked before parsing because a null would not surface as a ParseException, which is
        // the only failure caught below.
        if (dateTime == null) {
            return "";
        }
        try {
            // New formatter instances per call mean none is shared between threads, which matters
            // because SimpleDateFormat is not thread-safe. It is lenient by default, so an hour of
            // 25 rolls into the next day and formats as 01, and parse(String) ignores text after
            // the seconds, so a value ending 14:05:59.123 still parses.
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date parsedDate = inputFormat.parse(dateTime);

            SimpleDateFormat outputFormat = new SimpleDateFormat("HH:mm");
            return outputFormat.format(parsedDate);
        } catch (ParseException e) {
            // The stack trace goes only to standard error; the caller gets the same empty string
            // as for null input, so a blank result cannot tell a missing time from a malformed
            // one.
            e.printStackTrace();
            return ""; // Return an empty string in case of an error
        }
    }

    /**
     * Gson creates instances through this no-argument constructor, so field initializers run first
     * and any key missing from the JSON keeps that initial value.
     */
    public ChargingStationChargerDetailModel() {
    }

    public Integer getActionID() {
        return actionID;
    }

    public Object getActualChargingAmount() {
        return actualChargingAmount;
    }

    public Object getActualTax() {
        return actualTax;
    }

    public Object getActualTotalAmount() {
        return actualTotalAmount;
    }

    public Object getAmount() {
        return amount;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this model; it is null when
     * the JSON key was absent or null.
     */
    public List<AvailableCharger> getAvailableChargers() {
        return availableChargers;
    }

    public Object getBookingAmount() {
        return bookingAmount;
    }

    /**
     * Reshapes on every call instead of caching, so a new value from setBookingInTime shows at
     * once; if the model is written back with Gson, the field is serialized, not this getter, so
     * the JSON keeps the full timestamp.
     */
    public String getBookingInTime() {
        return convertDateTimeToTime(BookingInTime);
    }


    /**
     * Returns the raw stored string, which may be null; use it when the date part is needed, since
     * getBookingInTime keeps only hour and minute.
     */
    public String getBookingInTimeWithDate() {
        return BookingInTime;
    }

    /**
     * Gives HH:mm, or an empty string when BookingOutTime is null or does not parse.
     */
    public String getBookingOutTime() {
        return convertDateTimeToTime(BookingOutTime);
    }

    /**
     * Raw stored value, null if never set.
     */
    public String getBookingOutTimeWithDate() {
        return BookingOutTime;
    }

    public Object getChargerCode() {
        return chargerCode;
    }

    public Object getChargerName() {
        return chargerName;
    }

    public Integer getChargerPointID() {
        return chargerPointID;
    }

    public Integer getChargingFee() {
        return chargingFee;
    }

    public Object getChargingStationAddress() {
        return chargingStationAddress;
    }

    public Integer getChargingStationBookingId() {
        return chargingStationBookingId;
    }

    public Integer getChargingStationChargerId() {
        return chargingStationChargerId;
    }

    public Object getChargingStationCity() {
        return chargingStationCity;
    }

    public Object getChargingStationCountry() {
        return chargingStationCountry;
    }

    public Object getChargingStationEmail() {
        return chargingStationEmail;
    }

    public Integer getChargingStationId() {
        return chargingStationId;
    }

    public Object getChargingStationMobileNumber() {
        return chargingStationMobileNumber;
    }

    public String getChargingStationName() {
        return chargingStationName;
    }

    public Object getChargingStationState() {
        return chargingStationState;
    }

    public Object getCloseAt() {
        return closeAt;
    }

    public Object getConnectionID() {
        return connectionID;
    }

    public Integer getConnectorId() {
        return connectorId;
    }

    public Integer getConnectorSequenceId() {
        return connectorSequenceId;
    }

    public Integer getConnectorTypeId() {
        return connectorTypeId;
    }

    public Object getConsumed() {
        return consumed;
    }

    public Integer getCreatedBy() {
        return createdBy;
    }

    public Object getCreatedOn() {
        return createdOn;
    }

    public Object getDateForBooking() {
        return dateForBooking;
    }

    public Object getEmailID() {
        return emailID;
    }

    public Object getEmployeeAddress() {
        return employeeAddress;
    }

    public Object getEmployeeFirstName() {
        return employeeFirstName;
    }

    public Object getEnergyConsumed() {
        return energyConsumed;
    }

    public Object getEstimatedEnergyConsumed() {
        return estimatedEnergyConsumed;
    }

    /**
     * Always returns null whatever ids are loaded, so code going through Model.getID gets no
     * identity from this class; ids are only reachable through getters such as
     * getChargingStationBookingId.
     */
    @Override
    public Integer getID() {
        return null;
    }

    public Object getIdTag() {
        return idTag;
    }

    public Object getInTime() {
        return inTime;
    }

    public Object getInvoiceDate() {
        return invoiceDate;
    }

    public Integer getIsEnable() {
        return isEnable;
    }

    public Double getMinConsumptionForTransactionFee() {
        return MinConsumptionForTransactionFee;
    }

    public Object getMobileNumber() {
        return mobileNumber;
    }

    public Object getOpenAt() {
        return openAt;
    }

    public Object getOrganizationCode() {
        return organizationCode;
    }

    public Integer getOrganizationId() {
        return organizationId;
    }

    public Object getOutTime() {
        return outTime;
    }

    public Object getPaymentRecieved() {
        return paymentRecieved;
    }

    public Integer getPaymentStatus() {
        return paymentStatus;
    }

    public Integer getPendingAmount() {
        return pendingAmount;
    }

    public Object getPerMinuteEnergyConsumed() {
        return perMinuteEnergyConsumed;
    }

    public Integer getPriceDetailId() {
        return priceDetailId;
    }

    public Integer getPriceID() {
        return priceID;
    }

    public Object getStartMeterReading() {
        return startMeterReading;
    }

    public Object getStartTimestamp() {
        return startTimestamp;
    }

    public Object getStatus() {
        return status;
    }

    public Integer getStatusID() {
        return statusID;
    }

    public Object getStopMeterReading() {
        return stopMeterReading;
    }

    public Object getStopTimestamp() {
        return stopTimestamp;
    }

    public Integer getTax() {
        return tax;
    }

    /**
     * A boxed Integer that is null when TotalAmount was missing or null; assigning it to an int
     * unboxes it and throws NullPointerException.
     */
    public Integer getTotalAmount() {
        return totalAmount;
    }

    public Integer getTotalMeterReading() {
        return totalMeterReading;
    }

    /**
     * As with the Integer getters, a null here throws on unboxing to double; a present value keeps
     * any fraction the JSON had.
     */
    public Double getTransactionFee() {
        return TransactionFee;
    }

    public Integer getTransactionId() {
        return transactionId;
    }

    public Integer getUserId() {
        return userId;
    }

    public String getVehicleRegistrationNumber() {
        return vehicleRegistrationNumber;
    }

    public void setActionID(Integer actionID) {
        this.actionID = actionID;
    }

    /**
     * Any type is accepted, so a value set here may differ from what Gson would load, for example
     * Integer 5 instead of Double 5.0; readers should not assume one numeric type.
     */
    public void setActualChargingAmount(Object actualChargingAmount) {
        this.actualChargingAmount = actualChargingAmount;
    }

    public void setActualTax(Object actualTax) {
        this.actualTax = actualTax;
    }

    public void setActualTotalAmount(Object actualTotalAmount) {
        this.actualTotalAmount = actualTotalAmount;
    }

    public void setAmount(Object amount) {
        this.amount = amount;
    }

    /**
     * Stores the caller's list by reference, so later changes to that list show through
     * getAvailableChargers.
     */
    public void setAvailableChargers(List<AvailableCharger> availableChargers) {
        this.availableChargers = availableChargers;
    }

    public void setBookingAmount(Object bookingAmount) {
        this.bookingAmount = bookingAmount;
    }

    /**
     * Expects the full yyyy-MM-dd HH:mm:ss text; the value is stored as given and only reshaped
     * when getBookingInTime reads it, so a time-only string such as 14:05 stores fine but later
     * reads back as an empty string.
     */
    public void setBookingInTime(String bookingInTime) {
        BookingInTime = bookingInTime;
    }

    /**
     * Same rule as setBookingInTime: store the full timestamp, or getBookingOutTime returns an
     * empty string.
     */
    public void setBookingOutTime(String bookingOutTime) {
        BookingOutTime = bookingOutTime;
    }

    public void setChargerCode(Object chargerCode) {
        this.chargerCode = chargerCode;
    }

    public void setChargerName(Object chargerName) {
        this.chargerName = chargerName;
    }

    public void setChargerPointID(Integer chargerPointID) {
        this.chargerPointID = chargerPointID;
    }

    public void setChargingFee(Integer chargingFee) {
        this.chargingFee = chargingFee;
    }

    public void setChargingStationAddress(Object chargingStationAddress) {
        this.chargingStationAddress = chargingStationAddress;
    }

    public void setChargingStationBookingId(Integer chargingStationBookingId) {
        this.chargingStationBookingId = chargingStationBookingId;
    }

    public void setChargingStationChargerId(Integer chargingStationChargerId) {
        this.chargingStationChargerId = chargingStationChargerId;
    }

    public void setChargingStationCity(Object chargingStationCity) {
        this.chargingStationCity = chargingStationCity;
    }

    public void setChargingStationCountry(Object chargingStationCountry) {
        this.chargingStationCountry = chargingStationCountry;
    }

    public void setChargingStationEmail(Object chargingStationEmail) {
        this.chargingStationEmail = chargingStationEmail;
    }

    public void setChargingStationId(Integer chargingStationId) {
        this.chargingStationId = chargingStationId;
    }

    public void setChargingStationMobileNumber(Object chargingStationMobileNumber) {
        this.chargingStationMobileNumber = chargingStationMobileNumber;
    }

    public void setChargingStationName(String chargingStationName) {
        this.chargingStationName = chargingStationName;
    }

    public void setChargingStationState(Object chargingStationState) {
        this.chargingStationState = chargingStationState;
    }

    public void setCloseAt(Object closeAt) {
        this.closeAt = closeAt;
    }

    public void setConnectionID(Object connectionID) {
        this.connectionID = connectionID;
    }

    public void setConnectorId(Integer connectorId) {
        this.connectorId = connectorId;
    }

    public void setConnectorSequenceId(Integer connectorSequenceId) {
        this.connectorSequenceId = connectorSequenceId;
    }

    public void setConnectorTypeId(Integer connectorTypeId) {
        this.connectorTypeId = connectorTypeId;
    }

    public void setConsumed(Object consumed) {
        this.consumed = consumed;
    }

    public void setCreatedBy(Integer createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedOn(Object createdOn) {
        this.createdOn = createdOn;
    }

    public void setDateForBooking(Object dateForBooking) {
        this.dateForBooking = dateForBooking;
    }

    public void setEmailID(Object emailID) {
        this.emailID = emailID;
    }

    public void setEmployeeAddress(Object employeeAddress) {
        this.employeeAddress = employeeAddress;
    }

    public void setEmployeeFirstName(Object employeeFirstName) {
        this.employeeFirstName = employeeFirstName;
    }

    public void setEnergyConsumed(Object energyConsumed) {
        this.energyConsumed = energyConsumed;
    }

    public void setEstimatedEnergyConsumed(Object estimatedEnergyConsumed) {
        this.estimatedEnergyConsumed = estimatedEnergyConsumed;
    }

    public void setIdTag(Object idTag) {
        this.idTag = idTag;
    }

    public void setInTime(Object inTime) {
        this.inTime = inTime;
    }

    public void setInvoiceDate(Object invoiceDate) {
        this.invoiceDate = invoiceDate;
    }

    public void setIsEnable(Integer isEnable) {
        this.isEnable = isEnable;
    }

    public void setMinConsumptionForTransactionFee(Double minConsumptionForTransactionFee) {
        MinConsumptionForTransactionFee = minConsumptionForTransactionFee;
    }

    public void setMobileNumber(Object mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setOpenAt(Object openAt) {
        this.openAt = openAt;
    }

    public void setOrganizationCode(Object organizationCode) {
        this.organizationCode = organizationCode;
    }

    public void setOrganizationId(Integer organizationId) {
        this.organizationId = organizationId;
    }

    public void setOutTime(Object outTime) {
        this.outTime = outTime;
    }

    public void setPaymentRecieved(Object paymentRecieved) {
        this.paymentRecieved = paymentRecieved;
    }

    public void setPaymentStatus(Integer paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public void setPendingAmount(Integer pendingAmount) {
        this.pendingAmount = pendingAmount;
    }

    public void setPerMinuteEnergyConsumed(Object perMinuteEnergyConsumed) {
        this.perMinuteEnergyConsumed = perMinuteEnergyConsumed;
    }

    public void setPriceDetailId(Integer priceDetailId) {
        this.priceDetailId = priceDetailId;
    }

    public void setPriceID(Integer priceID) {
        this.priceID = priceID;
    }

    public void setStartMeterReading(Object startMeterReading) {
        this.startMeterReading = startMeterReading;
    }

    public void setStartTimestamp(Object startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    public void setStatus(Object status) {
        this.status = status;
    }

    public void setStatusID(Integer statusID) {
        this.statusID = statusID;
    }

    public void setStopMeterReading(Object stopMeterReading) {
        this.stopMeterReading = stopMeterReading;
    }

    public void setStopTimestamp(Object stopTimestamp) {
        this.stopTimestamp = stopTimestamp;
    }

    public void setTax(Integer tax) {
        this.tax = tax;
    }

    public void setTotalAmount(Integer totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTotalMeterReading(Integer totalMeterReading) {
        this.totalMeterReading = totalMeterReading;
    }

    public void setTransactionFee(Double transactionFee) {
        TransactionFee = transactionFee;
    }

    public void setTransactionId(Integer transactionId) {
        this.transactionId = transactionId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setVehicleRegistrationNumber(String vehicleRegistrationNumber) {
        this.vehicleRegistrationNumber = vehicleRegistrationNumber;
    }
}
