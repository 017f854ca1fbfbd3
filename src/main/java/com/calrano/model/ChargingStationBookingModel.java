/*
 * Holds one charging station booking: its times, amounts, payment flags, station, charger, vehicle
 * and customer details, plus a static helper that turns a date-time string into a clock-time
 * string. Most getters return the stored field as is, but a few substitute defaults:
 * getAvgChargePercentage gives 50 for non-positive values, and the company name, GSTIN and party
 * id getters give an empty string for null. Fields carry no JSON annotations, so Gson's default
 * naming would match keys to the exact field names, case included. setChargingStationId writes
 * both the long and the int station id fields, while setChargingStationID writes only the int one.
 */
package com.calrano.model;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Keep stops the code shrinker from removing or renaming this class and its fields, so field names
 * survive as written.
 */
@Keep
public class ChargingStationBookingModel implements Model {

    /**
     * Parses the input with pattern yyyy-MM-dd HH:mm:ss and reformats it as HH:mm a, both in the
     * default locale. HH is the 0 to 23 hour and a still appends the AM/PM marker, so a time part
     * of 14:05:00 gives 14:05 PM and 09:30:00 gives 09:30 AM.
     */
    public static String convertDateTimeToTime(String date) {
        String resultString = "";
        // Building the formatters on each call keeps this static method free of shared mutable
        // state, since SimpleDateFormat instances are not thread-safe.
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try {
            // DateFormat.parse reads from the start of the string and may stop before its end, so
            // trailing text is ignored; lenient parsing, the default, rolls out-of-range fields
            // such as minute 75 into the next hour instead of failing.
            Date convertedDate = inputFormat.parse(date);
            SimpleDateFormat outputFormat = new SimpleDateFormat("HH:mm a");
            resultString = outputFormat.format(convertedDate);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return resultString;
    }

    /**
     * Fields mix public and private access and primitive and boxed types; primitives read as 0 or
     * false when never set, while boxed ones such as ChargingPointType, ErrorCode and OCPPStatus
     * read as null.
     */
    public int ActionID;
    private String ActualOutTime;
    private String ActualTax;
    private String ActualTotalAmount;
    public double AmountToPay;
    private int AvgChargePercentage;
    /**
     * BOOKINGDATE, DateForBooking, BookingInTime, InTime and the other time fields are plain
     * strings; within this class only convertDateTimeToTime parses such text, and no setter checks
     * the format.
     */
    public String BOOKINGDATE;
    public double BookingAmount;
    public String BookingInTime;
    public String BookingOutTime;
    private double BookingTax;
    public String ChargerCode;
    public String ChargingAmmount;
    public double ChargingFee;
    public int ChargingPointId;
    private Integer ChargingPointType;
    public int ChargingStationBookingId;
    public int ChargingStationChargerId;
    /**
     * ChargingStationID (int) and ChargingStationId (long) are separate fields differing only in
     * letter case; setChargingStationId keeps them in step, but setChargingStationID updates only
     * the int one.
     */
    public int ChargingStationID;
    public long ChargingStationId;
    public String ChargingStationName;
    public String CityName;
    private String CompanyAddress;
    private String CompanyName;
    private Double ConnectorCapacity;
    private int ConnectorSequenceId;
    public String ConnectorType;
    private int CorporateVehicleId;
    public long CreatedBy;
    public String CreatedOn;
    public String DateForBooking;
    public String EmployeeFirstName;
    private boolean EnableCashPayment;
    private boolean EnableOnlinePayment;
    private Integer ErrorCode;
    public String Id_Tag;
    public String InTime;
    private String IndividualGSTIN;
    private boolean IsConnectorRegister;
    private boolean IsPayBookingFee;
    private boolean IsPriceSet;
    private boolean IsQuickCharge;
    private boolean IsSameUserSlot;
    private boolean IsStationTimeNotOpen;
    private boolean IsStationTimePassed;
    private int MaximumBookingTime;
    private Double MinConsumptionForTransactionFee;
    public String MobileNumber;
    private Integer OCPPStatus;
    public int OrganizationId;
    public String OutTime;
    public double ParkingAmount;
    private String PartyId;
    public double PaymentRecieved;
    public int PaymentStatus;
    public int PriceId;
    private String PromoCodeAmount;
    private String PromocodeId;
    public String QRCode;
    private String ResponseMessage;
    public int SequenceID;
    private boolean ShowUnlock;
    public int StatusID;
    private Double TransactionFee;
    public String VehicleRegistrationNumber;
    private Integer VehicleTypeId;
    /**
     * orderID and payFrom start in lower case unlike the other fields, so name-based JSON binding
     * would expect keys spelled orderID and payFrom exactly.
     */
    private String orderID;
    public String payFrom;
    private boolean isFreeCharge;

    public int getActionID() {
        return ActionID;
    }

    public String getActualOutTime() {
        return ActualOutTime;
    }

    public String getActualTax() {
        return ActualTax;
    }

    public String getActualTotalAmount() {
        return ActualTotalAmount;
    }

    public double getAmountToPay() {
        return AmountToPay;
    }

    /**
     * Falls back to 50 whenever the stored value is zero or negative, so an unset field reads as
     * 50 while 80 is returned as 80; the stored field itself is left unchanged.
     */
    public int getAvgChargePercentage() {
        if (AvgChargePercentage > 0)
            return AvgChargePercentage;
        return 50;
    }

    public String getBOOKINGDATE() {
        return BOOKINGDATE;
    }

    public double getBookingAmount() {
        return BookingAmount;
    }

    public String getBookingInTime() {
        return BookingInTime;
    }

    /**
     * Returns the same stored BookingInTime string as getBookingInTime; no date is added or
     * formatted here.
     */
    public String getBookingInTimeWithDate() {
        return BookingInTime;
    }

    public String getBookingOutTime() {
        return BookingOutTime;
    }

    /**
     * Like getBookingInTimeWithDate, returns the raw BookingOutTime string unchanged.
     */
    public String getBookingOutTimeWithDate() {
        return BookingOutTime;
    }

    public double getBookingTax() {
        return BookingTax;
    }

    public String getChargerCode() {
        return ChargerCode;
    }

    public String getChargingAmmount() {
        return ChargingAmmount;
    }

    public double getChargingFee() {
        return ChargingFee;
    }

    public int getChargingPointId() {
        return ChargingPointId;
    }

    public Integer getChargingPointType() {
        return ChargingPointType;
    }

    public int getChargingStationBookingId() {
        return ChargingStationBookingId;
    }

    public int getChargingStationChargerId() {
        return ChargingStationChargerId;
    }

    public int getChargingStationID() {
        return ChargingStationID;
    }

    public long getChargingStationId() {
        return ChargingStationId;
    }

    public String getChargingStationName() {
        return ChargingStationName;
    }

    public String getCityName() {
        return CityName;
    }

    public String getCompanyAddress() {
        return CompanyAddress;
    }

    /**
     * Substitutes an empty string for null so callers can display or concatenate the name without
     * a null check; an empty stored value is returned as is.
     */
    public String getCompanyName() {
        return CompanyName == null ? "" : CompanyName;
    }

    public Double getConnectorCapacity() {
        return ConnectorCapacity;
    }

    public int getConnectorSequenceId() {
        return ConnectorSequenceId;
    }

    public String getConnectorType() {
        return ConnectorType;
    }

    public int getCorporateVehicleId() {
        return CorporateVehicleId;
    }

    public long getCreatedBy() {
        return CreatedBy;
    }

    public String getCreatedOn() {
        return CreatedOn;
    }

    public String getDateForBooking() {
        return DateForBooking;
    }

    public String getEmployeeFirstName() {
        return EmployeeFirstName;
    }

    public Integer getErrorCode() {
        return ErrorCode;
    }

    /**
     * Returns null rather than any of the booking ids; unboxing it into an int throws a
     * NullPointerException.
     */
    @Override
    public Integer getID() {
        return null;
    }

    public String getId_Tag() {
        return Id_Tag;
    }

    public String getInTime() {
        return InTime;
    }

    /**
     * Same null-to-empty substitution as getCompanyName.
     */
    public String getIndividualGSTIN() {
        return IndividualGSTIN == null ? "" : IndividualGSTIN;
    }

    public int getMaximumBookingTime() {
        return MaximumBookingTime;
    }

    public Double getMinConsumptionForTransactionFee() {
        return MinConsumptionForTransactionFee;
    }

    public String getMobileNumber() {
        return MobileNumber;
    }

    public Integer getOCPPStatus() {
        return OCPPStatus;
    }

    public String getOrderID() {
        return orderID;
    }


    public int getOrganizationId() {
        return OrganizationId;
    }

    public String getOutTime() {
        return OutTime;
    }

    public double getParkingAmount() {
        return ParkingAmount;
    }

    /**
     * Returns PartyId when it has at least one character and an empty string otherwise; for null
     * this replaces the value, and for an empty string the result is the same either way.
     */
    public String getPartyId() {
        return PartyId != null && PartyId.length() > 0 ? PartyId : "";
    }

    public String getPayFrom() {
        return payFrom;
    }

    public double getPaymentRecieved() {
        return PaymentRecieved;
    }

    public int getPaymentStatus() {
        return PaymentStatus;
    }

    public int getPriceId() {
        return PriceId;
    }

    public String getPromoCodeAmount() {
        return PromoCodeAmount;
    }

    public String getPromocodeId() {
        return PromocodeId;
    }

    public String getQRCode() {
        return QRCode;
    }

    public String getResponseMessage() {
        return ResponseMessage;
    }

    public int getSequenceID() {
        return SequenceID;
    }

    public int getStatusID() {
        return StatusID;
    }

    public Double getTransactionFee() {
        return TransactionFee;
    }

    public String getVehicleRegistrationNumber() {
        return VehicleRegistrationNumber;
    }

    public Integer getVehicleTypeId() {
        return VehicleTypeId;
    }

    /**
     * The boolean getters and setters drop the Is prefix of their fields, so setConnectorRegister
     * writes IsConnectorRegister and setFreeCharge writes isFreeCharge.
     */
    public boolean isConnectorRegister() {
        return IsConnectorRegister;
    }

    public boolean isEnableCashPayment() {
        return EnableCashPayment;
    }

    public boolean isEnableOnlinePayment() {
        return EnableOnlinePayment;
    }

    public boolean isFreeCharge() {
        return isFreeCharge;
    }

    public boolean isPayBookingFee() {
        return IsPayBookingFee;
    }

    public boolean isPriceSet() {
        return IsPriceSet;
    }

    public boolean isQuickCharge() {
        return IsQuickCharge;
    }

    public boolean isSameUserSlot() {
        return IsSameUserSlot;
    }

    public boolean isShowUnlock() {
        return ShowUnlock;
    }

    public boolean isStationTimeNotOpen() {
        return IsStationTimeNotOpen;
    }

    public boolean isStationTimePassed() {
        return IsStationTimePassed;
    }

    public void setActionID(int actionID) {
        ActionID = actionID;
    }

    public void setActualOutTime(String actualOutTime) {
        ActualOutTime = actualOutTime;
    }

    public void setActualTax(String actualTax) {
        ActualTax = actualTax;
    }

    public void setActualTotalAmount(String actualTotalAmount) {
        ActualTotalAmount = actualTotalAmount;
    }

    public void setAmountToPay(double amountToPay) {
        AmountToPay = amountToPay;
    }

    /**
     * Stores the value as given, including zero or negatives, which getAvgChargePercentage later
     * reports as 50.
     */
    public void setAvgChargePercentage(int avgChargePercentage) {
        AvgChargePercentage = avgChargePercentage;
    }

    /**
     * The parameter has the same name as the field, so the assignment needs the this prefix;
     * setOCPPStatus, setOrderID, setPayFrom and setQRCode do the same.
     */
    public void setBOOKINGDATE(String BOOKINGDATE) {
        this.BOOKINGDATE = BOOKINGDATE;
    }

    public void setBookingAmount(double bookingAmount) {
        BookingAmount = bookingAmount;
    }

    public void setBookingInTime(String bookingInTime) {
        BookingInTime = bookingInTime;
    }

    public void setBookingOutTime(String bookingOutTime) {
        BookingOutTime = bookingOutTime;
    }

    public void setBookingTax(double bookingTax) {
        BookingTax = bookingTax;
    }

    public void setChargerCode(String chargerCode) {
        ChargerCode = chargerCode;
    }

    public void setChargingAmmount(String chargingAmmount) {
        ChargingAmmount = chargingAmmount;
    }

    public void setChargingFee(double chargingFee) {
        ChargingFee = chargingFee;
    }

    public void setChargingPointId(int chargingPointId) {
        ChargingPointId = chargingPointId;
    }

    public void setChargingPointType(Integer chargingPointType) {
        ChargingPointType = chargingPointType;
    }

    public void setChargingStationBookingId(int chargingStationBookingId) {
        ChargingStationBookingId = chargingStationBookingId;
    }

    public void setChargingStationChargerId(int chargingStationChargerId) {
        ChargingStationChargerId = chargingStationChargerId;
    }

    /**
     * Updates only the int field; the long ChargingStationId keeps its earlier value, so the two
     * getters can disagree after this call.
     */
    public void setChargingStationID(int chargingStationID) {
        ChargingStationID = chargingStationID;
    }

    /**
     * Writes both station id fields, so after this call getChargingStationId and
     * getChargingStationID agree whenever the value fits in an int.
     */
    public void setChargingStationId(long chargingStationId) {
        ChargingStationId = chargingStationId;
        try {
            // The int cast keeps only the low 32 bits, so 4294967297 stores 1 here while the long
            // field keeps 4294967297.
            this.ChargingStationID = (int) chargingStationId;
        } catch (Exception ignored) {

        }
    }

    public void setChargingStationName(String chargingStationName) {
        ChargingStationName = chargingStationName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public void setCompanyAddress(String companyAddress) {
        CompanyAddress = companyAddress;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public void setConnectorCapacity(Double connectorCapacity) {
        ConnectorCapacity = connectorCapacity;
    }

    public void setConnectorRegister(boolean connectorRegister) {
        IsConnectorRegister = connectorRegister;
    }

    public void setConnectorSequenceId(int connectorSequenceId) {
        ConnectorSequenceId = connectorSequenceId;
    }

    public void setConnectorType(String connectorType) {
        ConnectorType = connectorType;
    }

    public void setCorporateVehicleId(int corporateVehicleId) {
        CorporateVehicleId = corporateVehicleId;
    }

    public void setCreatedBy(long createdBy) {
        CreatedBy = createdBy;
    }

    public void setCreatedOn(String createdOn) {
        CreatedOn = createdOn;
    }

    public void setDateForBooking(String dateForBooking) {
        DateForBooking = dateForBooking;
    }

    public void setEmployeeFirstName(String employeeFirstName) {
        EmployeeFirstName = employeeFirstName;
    }

    public void setEnableCashPayment(boolean enableCashPayment) {
        EnableCashPayment = enableCashPayment;
    }

    public void setEnableOnlinePayment(boolean enableOnlinePayment) {
        EnableOnlinePayment = enableOnlinePayment;
    }

    public void setErrorCode(Integer errorCode) {
        ErrorCode = errorCode;
    }

    public void setFreeCharge(boolean freeCharge) {
        isFreeCharge = freeCharge;
    }

    public void setId_Tag(String id_Tag) {
        Id_Tag = id_Tag;
    }

    public void setInTime(String inTime) {
        InTime = inTime;
    }

    public void setIndividualGSTIN(String individualGSTIN) {
        IndividualGSTIN = individualGSTIN;
    }

    public void setMaximumBookingTime(int maximumBookingTime) {
        MaximumBookingTime = maximumBookingTime;
    }

    /**
     * Accepts null because the field is boxed; getMinConsumptionForTransactionFee then returns
     * null, not 0.
     */
    public void setMinConsumptionForTransactionFee(Double minConsumptionForTransactionFee) {
        MinConsumptionForTransactionFee = minConsumptionForTransactionFee;
    }

    public void setMobileNumber(String mobileNumber) {
        MobileNumber = mobileNumber;
    }

    public void setOCPPStatus(Integer OCPPStatus) {
        this.OCPPStatus = OCPPStatus;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public void setOrganizationId(int organizationId) {
        OrganizationId = organizationId;
    }

    public void setOutTime(String outTime) {
        OutTime = outTime;
    }

    public void setParkingAmount(double parkingAmount) {
        ParkingAmount = parkingAmount;
    }

    /**
     * Stores the value as given; null and empty handling happens only on read, in getPartyId.
     */
    public void setPartyId(String partyId) {
        PartyId = partyId;
    }

    public void setPayBookingFee(boolean payBookingFee) {
        IsPayBookingFee = payBookingFee;
    }

    public void setPayFrom(String payFrom) {
        this.payFrom = payFrom;
    }

    public void setPaymentRecieved(double paymentRecieved) {
        PaymentRecieved = paymentRecieved;
    }

    public void setPaymentStatus(int paymentStatus) {
        PaymentStatus = paymentStatus;
    }

    public void setPriceId(int priceId) {
        PriceId = priceId;
    }

    public void setPriceSet(boolean priceSet) {
        IsPriceSet = priceSet;
    }

    public void setPromoCodeAmount(String promoCodeAmount) {
        PromoCodeAmount = promoCodeAmount;
    }

    public void setPromocodeId(String promocodeId) {
        PromocodeId = promocodeId;
    }

    public void setQRCode(String QRCode) {
        this.QRCode = QRCode;
    }

    public void setQuickCharge(boolean quickCharge) {
        IsQuickCharge = quickCharge;
    }

    public void setResponseMessage(String responseMessage) {
        ResponseMessage = responseMessage;
    }

    public void setSameUserSlot(boolean sameUserSlot) {
        IsSameUserSlot = sameUserSlot;
    }

    public void setSequenceID(int sequenceID) {
        SequenceID = sequenceID;
    }

    public void setShowUnlock(boolean showUnlock) {
        ShowUnlock = showUnlock;
    }

    public void setStationTimeNotOpen(boolean stationTimeNotOpen) {
        IsStationTimeNotOpen = stationTimeNotOpen;
    }

    public void setStationTimePassed(boolean stationTimePassed) {
        IsStationTimePassed = stationTimePassed;
    }

    public void setStatusID(int statusID) {
        StatusID = statusID;
    }

    public void setTransactionFee(Double transactionFee) {
        TransactionFee = transactionFee;
    }

    public void setVehicleRegistrationNumber(String vehicleRegistrationNumber) {
        VehicleRegistrationNumber = vehicleRegistrationNumber;
    }

    /**
     * Boxed like ChargingPointType, so passing null clears the vehicle type rather than setting it
     * to 0.
     */
    public void setVehicleTypeId(Integer vehicleTypeId) {
        VehicleTypeId = vehicleTypeId;
    }
}
