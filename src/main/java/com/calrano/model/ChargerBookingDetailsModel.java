/*
 * Holds one charging booking as Gson reads it from JSON, each field filled from the key in its
 * @SerializedName annotation, and hands the values to the rest of the app through getters and
 * setters. Most accessors pass a field through untouched. The exceptions are a few time getters
 * that go through convertDateTimeToTime and return only the clock part of a "yyyy-MM-dd HH:mm:ss"
 * string, getPartyId, which turns null into an empty string, and the two *DateTime getters, which
 * copy the raw booking times into their own fields on every read. Primitive fields read as false
 * or 0 when the JSON lacks their key, while boxed fields stay null.
 */
package com.calrano.model;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;
import com.calrano.model.bookingDetails.BookingDetail;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

@Keep
public class ChargerBookingDetailsModel implements Model {



    @SerializedName("EvseId")
    private String EvseId;
    @SerializedName("EvseUid")
    private String EvseUid;
    /**
     * Boxed Integer, so it stays null both when the key is absent and when the JSON value is null.
     * Callers that unbox it need a null check first.
     */
    @SerializedName("ActionID")
    @Expose
    private Integer actionID;
    /**
     * Money values in this class are mostly boxed Doubles. Unboxing a null one, for example by
     * assigning getActualChargingAmount() to a double, throws NullPointerException.
     */
    @SerializedName("ActualChargingAmount")
    @Expose
    private Double actualChargingAmount;
    /**
     * Holds the server string in full. getActualInTime returns only its "HH:mm:ss" part, and only
     * when it matches the "yyyy-MM-dd HH:mm:ss" pattern.
     */
    @SerializedName("ActualInTime")
    @Expose
    private String actualInTime;
    @SerializedName("ActualOutTime")
    @Expose
    private String actualOutTime;
    @SerializedName("ActualTotalAmount")
    @Expose
    private Double actualTotalAmount;
    @SerializedName("Amount")
    @Expose
    private Double amount;
    @SerializedName("BalanceAmount")
    @Expose
    private Double balanceAmount;
    @SerializedName("BookingAmount")
    @Expose
    private Double bookingAmount;
    /**
     * Gson builds the object through the implicit no-arg constructor, so this initializer runs
     * first. A missing "BookingDetails" key therefore leaves the list null rather than empty,
     * while a JSON [] gives an empty list.
     */
    @SerializedName("BookingDetails")
    @Expose
    private List<BookingDetail> bookingDetails = null;
    @SerializedName("BookingFee")
    @Expose
    private Double bookingFee;
    /**
     * Read through three getters. getBookingInTime returns the clock part only, while
     * getBookingInTimeToExtend and getBookingInDateTime return the raw string.
     */
    @SerializedName("BookingInTime")
    @Expose
    private String bookingInTime;
    /**
     * Read through four getters. getBookingOutTime returns the clock part only, while
     * getBookingApiOutTime, getBookingOutTimeToExtend and getBookingOutDateTime return the raw
     * string.
     */
    @SerializedName("BookingOutTime")
    @Expose
    private String bookingOutTime;
    /**
     * Filled from "BookingType". This is a different key from "BookingTypeID", which fills
     * bookingTypeID further down, and the two fields are never reconciled.
     */
    @SerializedName("BookingType")
    @Expose
    private Integer bookingType;
    @SerializedName("CanPayPartially")
    @Expose
    private Boolean canPayPartially;
    @SerializedName("ChargerCode")
    @Expose
    private String chargerCode;
    @SerializedName("ChargerName")
    @Expose
    private String chargerName;
    @SerializedName("ChargerPointID")
    @Expose
    private Integer chargerPointID;
    @SerializedName("ChargingFee")
    @Expose
    private Double chargingFee;
    @SerializedName("ChargingStationAddress")
    @Expose
    private String chargingStationAddress;
    @SerializedName("ChargingStationBookingId")
    @Expose
    private Integer chargingStationBookingId;
    @SerializedName("ChargingStationChargerId")
    @Expose
    private Integer chargingStationChargerId;
    @SerializedName("ChargingStationCity")
    @Expose
    private String chargingStationCity;
    @SerializedName("ChargingStationCountry")
    @Expose
    private String chargingStationCountry;
    @SerializedName("ChargingStationEmail")
    @Expose
    private String chargingStationEmail;
    @SerializedName("ChargingStationId")
    @Expose
    private Integer chargingStationId;
    @SerializedName("ChargingStationMobileNumber")
    @Expose
    private String chargingStationMobileNumber;
    @SerializedName("ChargingStationName")
    @Expose
    private String chargingStationName;
    @SerializedName("ChargingStationState")
    @Expose
    private String chargingStationState;
    @SerializedName("ChargingStatus")
    @Expose
    private String chargingStatus;
    @SerializedName("ChargingTime")
    @Expose
    private String ChargingTime;
    @SerializedName("CityName")
    @Expose
    private String CityName;
    @SerializedName("CloseAt")
    @Expose
    private String closeAt;
    @SerializedName("CompanyName")
    @Expose
    private String CompanyName;
    @SerializedName("ConnectionID")
    @Expose
    private String connectionID;
    private Double connectorCapacity;
    @SerializedName("ConnectorId")
    @Expose
    private Integer connectorId;
    @SerializedName("ConnectorSequenceId")
    @Expose
    private Integer connectorSequenceId;
    @SerializedName("ConnectorType")
    @Expose
    private String ConnectorType;
    @SerializedName("ConnectorTypeId")
    @Expose
    private Integer connectorTypeId;
    @SerializedName("Consumed")
    @Expose
    private String consumed;
    @SerializedName("CurrentTimeStamp")
    @Expose
    private String CurrentTimeStamp;
    @SerializedName("IsCorporate")
    @Expose
    private Boolean isCorporate;
    /**
     * Read and written through getPayBookingFee and setPayBookingFee, not an is-prefixed accessor.
     */
    @SerializedName("IsPayBookingFee")
    @Expose
    private Boolean IsPayBookingFee;
    @SerializedName("CorporateCode")
    @Expose
    private String corporateCode;
    /**
     * Integer filled from "NumericCorporateID". The String corporateId below comes from
     * "CorporateId". Their getters, getCorporateID and getCorporateId, differ only in the case of
     * the final letter, so callers must pick the right one.
     */
    @SerializedName("NumericCorporateID")
    @Expose
    private Integer corporateID;
    /**
     * Primitive boolean, so a missing key reads as false. That cannot be told apart from an
     * explicit false.
     */
    @SerializedName("EnableCashPayment")
    @Expose
   private boolean EnableCashPayment;
    @SerializedName("EnableOnlinePayment")
    @Expose
    private boolean EnableOnlinePayment;
    /**
     * String counterpart of the Integer corporateID, filled from a different JSON key.
     */
    @SerializedName("CorporateId")
    @Expose
    private String corporateId;
    @SerializedName("CreatedBy")
    @Expose
    private Integer createdBy;
    @SerializedName("CreatedOn")
    @Expose
    private String createdOn;
    @SerializedName("DateForBooking")
    @Expose
    private String dateForBooking;
    @SerializedName("EmailID")
    @Expose
    private String emailID;
    @SerializedName("EmployeeAddress")
    @Expose
    private String employeeAddress;
    @SerializedName("EmployeeFirstName")
    @Expose
    private String employeeFirstName;
    @SerializedName("EndReading")
    @Expose
    private String endReading;
    @SerializedName("EnergyConsumed")
    @Expose
    private String energyConsumed;
    @SerializedName("EstimatedEnergyConsumed")
    @Expose
    private String estimatedEnergyConsumed;
    @SerializedName("ExpiryTime")
    @Expose
    private Integer expiryTime;
    /**
     * Nested object deserialized by Gson from the "GridFilters" key. It stays null when the key is
     * absent.
     */
    @SerializedName("GridFilters")
    @Expose
    private GridFilters gridFilters;
    @SerializedName("GunSensingMode")
    @Expose
    private boolean gunSensingMode;
    /**
     * Filled from "Id" and returned by getID, which implements the Model interface. This class has
     * no setter for it, so it changes only through deserialization.
     */
    @SerializedName("Id")
    @Expose
    private Integer Id;
    @SerializedName("Id_Tag")
    @Expose
    private String idTag;
    @SerializedName("InTime")
    @Expose
    private String inTime;
    @SerializedName("InvoiceDate")
    @Expose
    private String invoiceDate;
    @SerializedName("IsCalculated")
    @Expose
    private Boolean isCalculated;
    @SerializedName("IsEOC")
    @Expose
    private Boolean IsEOC;
    /**
     * Holds an Integer even though its name reads like a flag. getIsEnable returns it as is, null
     * included.
     */
    @SerializedName("IsEnable")
    @Expose
    private Integer isEnable;
    @SerializedName("IsFreeCharge")
    @Expose
    private boolean IsFreeCharge;
    @SerializedName("IsInvoiceGenerated")
    @Expose
    private Boolean isInvoiceGenerated;
    @SerializedName("IsPayNow")
    @Expose
    private Boolean isPayNow;
    @SerializedName("IsPaymentStatus")
    @Expose
    private String isPaymentStatus;
    @SerializedName("MobileNumber")
    @Expose
    private String mobileNumber;
    /**
     * Primitive booleans, so both OCPI flags read as false when the JSON lacks them.
     */
    @SerializedName("OCPIChargingStatus")
    @Expose
    private boolean ocpiChargingStatus;
    @SerializedName("OCPIStopStatus")
    @Expose
    private boolean oCPIStopStatus;
    @SerializedName("OTP")
    @Expose
    private String oTP;
    @SerializedName("OTPVerificationStatus")
    @Expose
    private Boolean oTPVerificationStatus;
    @SerializedName("OpenAt")
    @Expose
    private String openAt;
    @SerializedName("OrganizationCode")
    @Expose
    private String organizationCode;
    @SerializedName("OrganizationId")
    @Expose
    private Integer organizationId;
    @SerializedName("OutTime")
    @Expose
    private String outTime;
    /**
     * Primitive int, so an absent "PaymentMode" reads as 0. That cannot be told apart from a
     * payment mode the server sent as 0.
     */
    @SerializedName("PaymentMode")
    @Expose
    private int paymentMode;
    /**
     * Primitive double, so getParkingAmount never returns null and reads 0.0 when the key is
     * missing.
     */
    @SerializedName("ParkingAmount")
    @Expose
    private double parkingAmount;
    @SerializedName("PartyId")
    @Expose
    private String partyId;
    @SerializedName("PaymentRecieved")
    @Expose
    private Double paymentRecieved;
    @SerializedName("PaymentStatus")
    @Expose
    private Integer paymentStatus;
    @SerializedName("PendingAmount")
    @Expose
    private Double pendingAmount;
    @SerializedName("PerMinuteEnergyConsumed")
    @Expose
    private String perMinuteEnergyConsumed;
    @SerializedName("PowerTypeId")
    private Integer powerTypeId;
    @SerializedName("PriceDetailId")
    @Expose
    private Integer priceDetailId;
    @SerializedName("PriceID")
    @Expose
    private Integer priceID;
    @SerializedName("PromoCode")
    @Expose
    private String promoCode;
    @SerializedName("PromoCodeAmount")
    @Expose
    private Double promoCodeAmount;
    @SerializedName("RedirectToPayment")
    @Expose
    private Boolean redirectToPayment;
    /**
     * Primitive double, so an absent refund reads as 0.0 rather than null.
     */
    @SerializedName("RefundedAmount")
    @Expose
    private double refundedAmount;
    @SerializedName("StartMeterReading")
    @Expose
    private String startMeterReading;
    @SerializedName("StartReading")
    @Expose
    private String startReading;
    /**
     * The JSON uses snake_case keys here ("start_timestamp", and "stop_timestamp" below), unlike
     * the PascalCase keys elsewhere. The annotation value has to match exactly.
     */
    @SerializedName("start_timestamp")
    @Expose
    private String startTimestamp;
    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("StatusID")
    @Expose
    private Integer statusID;
    @SerializedName("StopMeterReading")
    @Expose
    private String stopMeterReading;
    @SerializedName("stop_timestamp")
    @Expose
    private String stopTimestamp;
    @SerializedName("Tax")
    @Expose
    private Double tax;
    /**
     * Kept as a String, while tax above is a Double. Callers that need arithmetic must parse it
     * themselves.
     */
    @SerializedName("ActualTax")
    @Expose
    private String actualTax;
    @SerializedName("TotalAmount")
    @Expose
    private Double totalAmount;
    @SerializedName("TotalMeterReading")
    @Expose
    private Integer totalMeterReading;
    @SerializedName("TotalUnit")
    @Expose
    private String totalUnit;
    @SerializedName("TransactionId")
    @Expose
    private Integer transactionId;
    @SerializedName("UserId")
    @Expose
    private Integer userId;
    /**
     * Primitive int reading 0 when absent, while vehicleID below is a nullable Integer.
     */
    @SerializedName("CorporateVehicleId")
    @Expose
    private int corporateVehicleId;
    @SerializedName("VehicleID")
    @Expose
    private  Integer vehicleID;
    @SerializedName("VehicleTypeId")
    @Expose
    private int vehicleTypeId;
    @SerializedName("VehicleRegistrationNumber")
    @Expose
    private String vehicleRegistrationNumber;
    @SerializedName("AuthorizationCodeFeature")
    @Expose
    private boolean AuthorizationCodeFeature;
    @SerializedName("ChargingCompletionTime")
    @Expose
    private String chargingCompletionTime;
    @SerializedName("TransactionFee")
    @Expose
    private Double transactionFee;
    @SerializedName("BookingFeeTax")
    @Expose
    private Double bookingFeeTax;
    @SerializedName("IncTax")
    @Expose
    private boolean IncTax;
    @SerializedName("PaymentOnMonthlyBasis")
    @Expose
    private boolean PaymentOnMonthlyBasis;
    @SerializedName("AwardedPoints")
    @Expose
    private String awardedPoints;
    @SerializedName("IndividualGSTIN")
    @Expose
    private String individualGSTIN;
    @SerializedName("BookingTypeID")
    @Expose
    private Integer bookingTypeID;
    @SerializedName("ChargingStationProtocolType")
    private Integer ChargingStationProtocolType;
    @SerializedName("ShowWarningByCharging")
    @Expose
    private boolean ShowWarningByCharging;
    @SerializedName("IsCorporateCard")
    private boolean isCorporateCard;
    @SerializedName("OTPAuthorization")
    @Expose
    private boolean OTPAuthorization;
    @SerializedName("CredentialId")
    private String CredentialId;
    @SerializedName("BLESessionId")
    @Expose
    private String BLESessionId;
    @SerializedName("GunSequence")
    private String GunSequence;
    @SerializedName("OCPPConnectorType")
    private String OCPPConnectorType;
    /**
     * The JSON key is spelled "ConsessionTypeId", and the field and its accessors use that same
     * spelling.
     */
    @SerializedName("ConsessionTypeId")
    @Expose
    private Integer ConsessionTypeId;
    /**
     * Neither field has a JSON annotation. Their getters overwrite them with bookingInTime and
     * bookingOutTime on every read, so what a setter stores is lost at the next get.
     */
    private String bookingInDateTime;
    private String bookingOutDateTime;


    /**
     * Cuts a full date-time string down to its clock part. It returns an empty string for null or
     * empty input and for any value that fails to parse. The getActualInTime, getBookingInTime and
     * getBookingOutTime getters all depend on it.
     */
    public String convertDateTimeToTime(String dateTimeString)
    {
        // Skipping null and empty input here avoids a ParseException from an empty string and a
        // NullPointerException from null. Both cases fall through to the empty-string return.
        if(dateTimeString!=null&&dateTimeString.length()>0)
        {
            try {
                // Each call creates its own SimpleDateFormat instances. Those objects are not
                // thread-safe, so sharing one across threads could corrupt results. Both formats
                // use the device's default time zone and locale, so the parse and the format
                // cancel out and the clock time comes back as written.
                SimpleDateFormat currentFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // parse(String) reads from the start and ignores trailing characters. A value with
                // fractional seconds after "HH:mm:ss" therefore still parses and the fraction is
                // dropped. A value that stops after the minutes throws ParseException.
                Date date = currentFormat.parse(dateTimeString);
                SimpleDateFormat outputFormat = new SimpleDateFormat("HH:mm:ss");
                // Always formats with two-digit 24-hour fields. A parsed time of 9:05:07 comes
                // back as "09:05:07", and a stored "... 14:05:09" comes back as "14:05:09".
                return outputFormat.format(date);

            } catch (ParseException e) {

                // A parse failure is only logged to the stack trace. Execution then continues to
                // the empty-string return, so callers never see the exception.
                e.printStackTrace();
            }
        }
        // One empty string stands for null, empty and unparseable input alike, so callers cannot
        // tell those cases apart.
        return "";
    }
    public Integer getActionID() {
        return actionID;
    }

    public Double getActualChargingAmount() {
        return actualChargingAmount;
    }

    /**
     * Returns only "HH:mm:ss" from actualInTime through convertDateTimeToTime, or "" when the
     * stored value is null, empty or not in "yyyy-MM-dd HH:mm:ss" form.
     */
    public String getActualInTime() {

        return convertDateTimeToTime(actualInTime);
    }

    /**
     * Turns both null and "" into "", so callers can use the result without a null check. Any
     * non-empty value, even whitespace, is returned unchanged.
     */
    public String getPartyId()
    {
        if(partyId!=null&&partyId.length()>0)
        {
            return partyId;
        }
        return "";
    }

    public void setPartyId(String partyId) {
        this.partyId = partyId;
    }

    /**
     * Returns actualOutTime exactly as stored. Unlike getActualInTime, it does not go through
     * convertDateTimeToTime.
     */
    public String getActualOutTime() {

        return actualOutTime;
    }
    public String getActualTax() {

        return actualTax;
    }

    public Double getActualTotalAmount() {
        return actualTotalAmount;
    }

    public Double getAmount() {
        return amount;
    }

    public Double getBalanceAmount() {
        return balanceAmount;
    }

    public Double getBookingAmount() {
        return bookingAmount;
    }

    public List<BookingDetail> getBookingDetails() {
        return bookingDetails;
    }

    public Double getBookingFee() {
        return bookingFee;
    }

    /**
     * Clock part of bookingInTime only. The date is dropped, so two bookings on different days
     * with the same start time return equal strings.
     */
    public String getBookingInTime() {

        return  convertDateTimeToTime(bookingInTime);
    }
    /**
     * Returns the full bookingInTime string, date included, for callers that need more than the
     * clock part given by getBookingInTime.
     */
    public String getBookingInTimeToExtend() {

        return  bookingInTime;
    }

    public String getInTime() {
        return inTime;
    }

    public String getOutTime() {
        return outTime;
    }

    /**
     * Returns bookingOutTime unconverted. It gives the same value as getBookingOutTimeToExtend and
     * getBookingOutDateTime.
     */
    public String getBookingApiOutTime() {

        return  bookingOutTime;
    }
    /**
     * Clock part of bookingOutTime through convertDateTimeToTime, or "" when it is missing or does
     * not match the expected pattern.
     */
    public String getBookingOutTime() {

        return  convertDateTimeToTime(bookingOutTime);
    }
    /**
     * Full raw bookingOutTime, the same string getBookingApiOutTime returns.
     */
    public String getBookingOutTimeToExtend() {

        return  bookingOutTime;
    }

    public Integer getBookingType() {
        return bookingType;
    }

    /**
     * Returns the boxed isCalculated as is, so the result can be null as well as true or false.
     */
    public Boolean getCalculated() {
        return isCalculated;
    }

    public Boolean getCanPayPartially() {
        return canPayPartially;
    }

    public String getChargerCode() {
        return chargerCode;
    }

    public String getChargerName() {
        return chargerName;
    }

    public Integer getChargerPointID() {
        return chargerPointID;
    }

    public Double getChargingFee() {
        return chargingFee;
    }

    public String getChargingStationAddress() {
        return chargingStationAddress;
    }

    public Integer getChargingStationBookingId() {
        return chargingStationBookingId;
    }

    public Integer getChargingStationChargerId() {
        return chargingStationChargerId;
    }

    public String getChargingStationCity() {
        return chargingStationCity;
    }

    public String getChargingStationCountry() {
        return chargingStationCountry;
    }

    public String getChargingStationEmail() {
        return chargingStationEmail;
    }

    public Integer getChargingStationId() {
        return chargingStationId;
    }

    public String getChargingStationMobileNumber() {
        return chargingStationMobileNumber;
    }

    public String getChargingStationName() {
        return chargingStationName;
    }

    public String getChargingStationState() {
        return chargingStationState;
    }

    public String getChargingStatus() {
        return chargingStatus;
    }

    public String getChargingTime() {
        return ChargingTime;
    }

    public String getCityName() {
        return CityName;
    }

    public String getCloseAt() {
        return closeAt;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public String getConnectionID() {
        return connectionID;
    }

    /**
     * Returns null unless something set connectorCapacity, because this field is filled only from
     * the literal key "connectorCapacity" or through setConnectorCapacity.
     */
    public Double getConnectorCapacity() {
        return connectorCapacity;
    }

    public Integer getConnectorId() {
        return connectorId;
    }

    public Integer getConnectorSequenceId() {
        return connectorSequenceId;
    }

    public String getConnectorType() {
        return ConnectorType;
    }

    public Integer getConnectorTypeId() {
        return connectorTypeId;
    }

    public String getConsumed() {
        return consumed;
    }

    public String getCurrentTimeStamp() {
        return CurrentTimeStamp;
    }

    /**
     * Returns a nullable Boolean. Writing if (model.getCorporate()) throws NullPointerException
     * when "IsCorporate" was absent from the JSON.
     */
    public Boolean getCorporate() {
        return isCorporate;
    }

    public String getCorporateCode() {
        return corporateCode;
    }

    /**
     * Returns the Integer from "NumericCorporateID", not the String from "CorporateId" that
     * getCorporateId returns.
     */
    public Integer getCorporateID() {
        return corporateID;
    }

    /**
     * Returns the String from "CorporateId". Mind the case difference from getCorporateID, which
     * returns the Integer from "NumericCorporateID".
     */
    public String getCorporateId() {
        return corporateId;
    }

    public Integer getCreatedBy() {
        return createdBy;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public String getDateForBooking() {
        return dateForBooking;
    }

    public Boolean getEOC() {
        return IsEOC;
    }

    public String getEmailID() {
        return emailID;
    }

    public String getEmployeeAddress() {
        return employeeAddress;
    }

    public String getEmployeeFirstName() {
        return employeeFirstName;
    }

    public String getEndReading() {
        return endReading;
    }

    public String getEnergyConsumed() {
        return energyConsumed;
    }

    public String getEstimatedEnergyConsumed() {
        return estimatedEnergyConsumed;
    }

    public Integer getExpiryTime() {
        return expiryTime;
    }

    public GridFilters getGridFilters() {
        return gridFilters;
    }

    /**
     * Implements Model's identifier using the "Id" key. It can be null when the server omits it.
     */
    @Override
    public Integer getID() {
        return Id;
    }

    public String getIdTag() {
        return idTag;
    }

    public String getInvoiceDate() {
        return invoiceDate;
    }

    public Boolean getInvoiceGenerated() {
        return isInvoiceGenerated;
    }

    /**
     * The getter has an upper-case "OCPI" in its name while the setter is spelled
     * setoCPIStopStatus. Both work on the same primitive field, which defaults to false.
     */
    public boolean getOCPIStopStatus() {
        return oCPIStopStatus;
    }
    public boolean getOcpiChargingStatus() {
        return ocpiChargingStatus;
    }

    public Integer getIsEnable() {
        return isEnable;
    }

    public Boolean getPayNow() {
        return isPayNow;
    }

    public String getIsPaymentStatus() {
        return isPaymentStatus;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getoTP() {
        return oTP;
    }

    public Boolean getoTPVerificationStatus() {
        return oTPVerificationStatus;
    }

    public String getOpenAt() {
        return openAt;
    }

    public String getOrganizationCode() {
        return organizationCode;
    }

    public Integer getOrganizationId() {
        return organizationId;
    }


    public Double getTransactionFee() {
        return transactionFee;
    }

    /**
     * Primitive return type, so this never returns null. It yields 0.0 when no parking charge was
     * sent.
     */
    public double getParkingAmount() {
        return parkingAmount;
    }

    /**
     * Returns 0 both for an absent key and for an explicit 0.
     */
    public int getPaymentMode() {
        return paymentMode;
    }

    public Double getPaymentRecieved() {
        return paymentRecieved;
    }

    public Integer getPaymentStatus() {
        return paymentStatus;
    }

    public Double getPendingAmount() {
        return pendingAmount;
    }

    public String getPerMinuteEnergyConsumed() {
        return perMinuteEnergyConsumed;
    }

    public Integer getPowerTypeId() {
        return powerTypeId;
    }

    public Integer getPriceDetailId() {
        return priceDetailId;
    }

    public Integer getPriceID() {
        return priceID;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public Double getPromoCodeAmount() {
        return promoCodeAmount;
    }

    public Boolean getRedirectToPayment() {
        return redirectToPayment;
    }

    public double getRefundedAmount() {
        return refundedAmount;
    }

    public String getStartMeterReading() {
        return startMeterReading;
    }

    public String getStartReading() {
        return startReading;
    }

    public String getStartTimestamp() {
        return startTimestamp;
    }

    public String getStatus() {
        return status;
    }

    public Integer getStatusID() {
        return statusID;
    }

    public String getStopMeterReading() {
        return stopMeterReading;
    }

    public String getStopTimestamp() {
        return stopTimestamp;
    }

    public Double getTax() {
        return tax;
    }

    public Double getTotalAmount() {
        return totalAmount;
    }

    public Integer getTotalMeterReading() {
        return totalMeterReading;
    }

    public String getTotalUnit() {
        return totalUnit;
    }
    public Integer getTransactionId() {
        return transactionId;
    }

    public Integer getUserId() {
        return userId;
    }
    /**
     * Nullable Integer, unlike getCorporateVehicleId next to it, which returns a primitive int
     * that defaults to 0.
     */
    public Integer getVehicleID(){return vehicleID;}
    public int getCorporateVehicleId(){return corporateVehicleId;}

    public String getVehicleRegistrationNumber() {
        return vehicleRegistrationNumber;
    }

    public int getVehicleTypeId() {
        return vehicleTypeId;
    }
    /**
     * Primitive boolean read from "AuthorizationCodeFeature". It is false when the key is absent.
     */
    public boolean isAuthorizationCodeFeature() {
        return AuthorizationCodeFeature;

    }

    public void setActionID(Integer actionID) {
        this.actionID = actionID;
    }

    public void setActualChargingAmount(Double actualChargingAmount) {
        this.actualChargingAmount = actualChargingAmount;
    }

    /**
     * Stores the value unchanged. For getActualInTime to return anything but "", it must be in
     * "yyyy-MM-dd HH:mm:ss" form, for example "... 08:30:00", which reads back as "08:30:00".
     */
    public void setActualInTime(String actualInTime) {
        this.actualInTime = actualInTime;
    }

    public void setActualOutTime(String actualOutTime) {
        this.actualOutTime = actualOutTime;
    }
    public void setActualTax(String actualTax) {
        this.actualTax = actualTax;
    }

    public void setActualTotalAmount(Double actualTotalAmount) {
        this.actualTotalAmount = actualTotalAmount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public void setBalanceAmount(Double balanceAmount) {
        this.balanceAmount = balanceAmount;
    }

    public void setBookingAmount(Double bookingAmount) {
        this.bookingAmount = bookingAmount;
    }

    public void setBookingDetails(List<BookingDetail> bookingDetails) {
        this.bookingDetails = bookingDetails;
    }
    public void setInTime(String inTime) {
        this.inTime = inTime;
    }
    public void setOutTime(String outTime) {
        this.outTime = outTime;
    }

    public void setBookingFee(Double bookingFee) {
        this.bookingFee = bookingFee;
    }

    /**
     * Changes what getBookingInTime, getBookingInTimeToExtend and getBookingInDateTime all return,
     * because all three read this one field.
     */
    public void setBookingInTime(String bookingInTime) {
        this.bookingInTime = bookingInTime;
    }

    /**
     * Feeds all four bookingOutTime getters. Only getBookingOutTime converts the value, so it
     * should keep the "yyyy-MM-dd HH:mm:ss" form.
     */
    public void setBookingOutTime(String bookingOutTime) {
        this.bookingOutTime = bookingOutTime;
    }

    public void setBookingType(Integer bookingType) {
        this.bookingType = bookingType;
    }

    public void setCalculated(Boolean isCalculated) {
        this.isCalculated = isCalculated;
    }

    public void setCanPayPartially(Boolean canPayPartially) {
        this.canPayPartially = canPayPartially;
    }

    public void setChargerCode(String chargerCode) {
        this.chargerCode = chargerCode;
    }

    public void setChargerName(String chargerName) {
        this.chargerName = chargerName;
    }

    public void setChargerPointID(Integer chargerPointID) {
        this.chargerPointID = chargerPointID;
    }

    public void setChargingFee(Double chargingFee) {
        this.chargingFee = chargingFee;
    }

    public void setChargingStationAddress(String chargingStationAddress) {
        this.chargingStationAddress = chargingStationAddress;
    }

    public void setChargingStationBookingId(Integer chargingStationBookingId) {
        this.chargingStationBookingId = chargingStationBookingId;
    }

    public void setChargingStationChargerId(Integer chargingStationChargerId) {
        this.chargingStationChargerId = chargingStationChargerId;
    }

    public void setChargingStationCity(String chargingStationCity) {
        this.chargingStationCity = chargingStationCity;
    }

    public void setChargingStationCountry(String chargingStationCountry) {
        this.chargingStationCountry = chargingStationCountry;
    }

    public void setChargingStationEmail(String chargingStationEmail) {
        this.chargingStationEmail = chargingStationEmail;
    }

    public void setChargingStationId(Integer chargingStationId) {
        this.chargingStationId = chargingStationId;
    }

    public void setChargingStationMobileNumber(String chargingStationMobileNumber) {
        this.chargingStationMobileNumber = chargingStationMobileNumber;
    }

    public void setChargingStationName(String chargingStationName) {
        this.chargingStationName = chargingStationName;
    }

    public void setChargingStationState(String chargingStationState) {
        this.chargingStationState = chargingStationState;
    }

    public void setChargingStatus(String chargingStatus) {
        this.chargingStatus = chargingStatus;
    }

    /**
     * The parameter differs from the field only in letter case, so the bare assignment targets the
     * field ChargingTime without needing this. The same pattern appears in several setters below.
     */
    public void setChargingTime(String chargingTime) {
        ChargingTime = chargingTime;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public void setCloseAt(String closeAt) {
        this.closeAt = closeAt;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public void setConnectionID(String connectionID) {
        this.connectionID = connectionID;
    }

    public void setConnectorCapacity(Double connectorCapacity) {
        this.connectorCapacity = connectorCapacity;
    }

    public void setConnectorId(Integer connectorId) {
        this.connectorId = connectorId;
    }

    public void setConnectorSequenceId(Integer connectorSequenceId) {
        this.connectorSequenceId = connectorSequenceId;
    }

    public void setConnectorType(String connectorType) {
        ConnectorType = connectorType;
    }

    public void setConnectorTypeId(Integer connectorTypeId) {
        this.connectorTypeId = connectorTypeId;
    }

    public void setConsumed(String consumed) {
        this.consumed = consumed;
    }

    public void setCurrentTimeStamp(String currentTimeStamp) {
        CurrentTimeStamp = currentTimeStamp;
    }

    /**
     * Accepts null, which later makes an unboxing call on getCorporate throw.
     */
    public void setCorporate(Boolean corporate) {
        isCorporate = corporate;
    }

    public void setCorporateCode(String corporateCode) {
        this.corporateCode = corporateCode;
    }

    public void setCorporateID(Integer corporateID) {
        this.corporateID = corporateID;
    }

    public void setCorporateId(String corporateId) {
        this.corporateId = corporateId;
    }

    public void setCreatedBy(Integer createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public void setDateForBooking(String dateForBooking) {
        this.dateForBooking = dateForBooking;
    }

    /**
     * Writes the IsEOC field, which getEOC returns without conversion.
     */
    public void setEOC(Boolean EOC) {
        IsEOC = EOC;
    }

    public void setEmailID(String emailID) {
        this.emailID = emailID;
    }

    public void setEmployeeAddress(String employeeAddress) {
        this.employeeAddress = employeeAddress;
    }

    public void setEmployeeFirstName(String employeeFirstName) {
        this.employeeFirstName = employeeFirstName;
    }

    public void setEndReading(String endReading) {
        this.endReading = endReading;
    }

    public void setEnergyConsumed(String energyConsumed) {
        this.energyConsumed = energyConsumed;
    }

    public void setEstimatedEnergyConsumed(String estimatedEnergyConsumed) {
        this.estimatedEnergyConsumed = estimatedEnergyConsumed;
    }

    public void setExpiryTime(Integer expiryTime) {
        this.expiryTime = expiryTime;
    }

    public void setGridFilters(GridFilters gridFilters) {
        this.gridFilters = gridFilters;
    }

    public void setIdTag(String idTag) {
        this.idTag = idTag;
    }

    public void setInvoiceDate(String invoiceDate) {
        this.invoiceDate = invoiceDate;
    }

    public void setInvoiceGenerated(Boolean invoiceGenerated) {
        isInvoiceGenerated = invoiceGenerated;
    }

    /**
     * Writes the field that getOCPIStopStatus reads, despite the different capitalization of the
     * two method names.
     */
    public void setoCPIStopStatus(boolean oCPIStopStatus) {
        this.oCPIStopStatus = oCPIStopStatus;
    }
    public void setOcpiChargingStatus(boolean ocpiChargingStatus) {
        this.ocpiChargingStatus = ocpiChargingStatus;
    }

    public void setIsEnable(Integer isEnable) {
        this.isEnable = isEnable;
    }

    public void setPayNow(Boolean payNow) {
        isPayNow = payNow;
    }

    public void setIsPaymentStatus(String isPaymentStatus) {
        this.isPaymentStatus = isPaymentStatus;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setoTP(String oTP) {
        this.oTP = oTP;
    }

    public void setoTPVerificationStatus(Boolean oTPVerificationStatus) {
        this.oTPVerificationStatus = oTPVerificationStatus;
    }

    public void setOpenAt(String openAt) {
        this.openAt = openAt;
    }

    public void setOrganizationCode(String organizationCode) {
        this.organizationCode = organizationCode;
    }

    public void setOrganizationId(Integer organizationId) {
        this.organizationId = organizationId;
    }

    public void setParkingAmount(double parkingAmount) {
        this.parkingAmount = parkingAmount;
    }

    /**
     * Stores a primitive int. Once set, 0 remains indistinguishable from a value that was never
     * sent.
     */
    public void setPaymentMode(int paymentMode) {
        this.paymentMode = paymentMode;
    }

    public void setPaymentRecieved(Double paymentRecieved) {
        this.paymentRecieved = paymentRecieved;
    }

    public void setPaymentStatus(Integer paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public void setPendingAmount(Double pendingAmount) {
        this.pendingAmount = pendingAmount;
    }

    public void setPerMinuteEnergyConsumed(String perMinuteEnergyConsumed) {
        this.perMinuteEnergyConsumed = perMinuteEnergyConsumed;
    }

    public void setPowerTypeId(Integer powerTypeId) {
        this.powerTypeId = powerTypeId;
    }

    public void setPriceDetailId(Integer priceDetailId) {
        this.priceDetailId = priceDetailId;
    }

    public void setPriceID(Integer priceID) {
        this.priceID = priceID;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    public void setPromoCodeAmount(Double promoCodeAmount) {
        this.promoCodeAmount = promoCodeAmount;
    }

    public void setRedirectToPayment(Boolean redirectToPayment) {
        this.redirectToPayment = redirectToPayment;
    }

    public void setRefundedAmount(double refundedAmount) {
        this.refundedAmount = refundedAmount;
    }

    public void setStartMeterReading(String startMeterReading) {
        this.startMeterReading = startMeterReading;
    }

    public void setStartReading(String startReading) {
        this.startReading = startReading;
    }

    public void setStartTimestamp(String startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusID(Integer statusID) {
        this.statusID = statusID;
    }

    public void setStopMeterReading(String stopMeterReading) {
        this.stopMeterReading = stopMeterReading;
    }

    public void setStopTimestamp(String stopTimestamp) {
        this.stopTimestamp = stopTimestamp;
    }

    public void setTax(Double tax) {
        this.tax = tax;
    }

    public void setTotalAmount(Double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTotalMeterReading(Integer totalMeterReading) {
        this.totalMeterReading = totalMeterReading;
    }

    public void setTotalUnit(String totalUnit) {
        this.totalUnit = totalUnit;
    }

    public void setTransactionId(Integer transactionId) {
        this.transactionId = transactionId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
    public void setVehicleID(Integer vehicleID){this.vehicleID=vehicleID;}
    public void setCorporateVehicleId(int corporateVehicleId){this.corporateVehicleId=corporateVehicleId;}

    public void setVehicleRegistrationNumber(String vehicleRegistrationNumber) {
        this.vehicleRegistrationNumber = vehicleRegistrationNumber;
    }

    public void setVehicleTypeId(int vehicleTypeId) {
        this.vehicleTypeId = vehicleTypeId;
    }
    /**
     * Sets the flag that isAuthorizationCodeFeature returns.
     */
    public void setAuthorizationCodeFeature(boolean AuthorizationCodeFeature) {
        this.AuthorizationCodeFeature = AuthorizationCodeFeature;

    }
    /**
     * Primitive flag from "PaymentOnMonthlyBasis". It reads false when the key is absent.
     */
    public boolean isPaymentOnMonthlyBasis() {
        return PaymentOnMonthlyBasis;

    }
    public void setPaymentOnMonthlyBasis(boolean PaymentOnMonthlyBasis) {
        this.PaymentOnMonthlyBasis = PaymentOnMonthlyBasis;

    }

    public String getChargingCompletionTime() {
        return chargingCompletionTime;
    }

    public void setChargingCompletionTime(String chargingCompletionTime) {
        this.chargingCompletionTime = chargingCompletionTime;
    }


    public void setTransactionFee(Double transactionFee) {
        this.transactionFee = transactionFee;
    }
    public Double getBookingFeeTax() {
        return bookingFeeTax;
    }
    public void setBookingFeeTax(Double bookingFeeTax){
        this.bookingFeeTax=bookingFeeTax;
    }
    /**
     * Primitive flag from "IncTax". It reads false when the key is absent.
     */
    public boolean isIncTax() {
        return IncTax;

    }
    public void setIncTax(boolean incTax) {
        this.IncTax = incTax;

    }

    /**
     * Points are kept as a String, exactly as received or set, and are never parsed here.
     */
    public String getAwardedPoints() {
        return awardedPoints;

    }

    public void setAwardedPoints(String points) {
        this.awardedPoints = points;

    }

    /**
     * Cash and online payment flags are independent primitives. Both read false when the JSON
     * omits them.
     */
    public boolean isEnableCashPayment() {
        return EnableCashPayment;
    }

    public void setEnableCashPayment(boolean enableCashPayment) {
        EnableCashPayment = enableCashPayment;
    }

    public boolean isEnableOnlinePayment() {
        return EnableOnlinePayment;
    }

    public void setEnableOnlinePayment(boolean enableOnlinePayment) {
        EnableOnlinePayment = enableOnlinePayment;
    }

    /**
     * Reads a field that is declared just below this method. Declaration order makes no difference
     * to Java or to Gson.
     */
    public String getBookingMode() {
        return bookingMode;
    }

    public void setBookingMode(String bookingMode) {
        this.bookingMode = bookingMode;
    }
    /**
     * Filled from "BookingMode" and exposed through getBookingMode and setBookingMode above.
     */
    @SerializedName("BookingMode")
    @Expose
    private String bookingMode;

    public String getIndividualGSTIN() {
        return individualGSTIN;
    }

    public void setIndividualGSTIN(String individualGSTIN) {
        this.individualGSTIN = individualGSTIN;
    }
    public boolean isCorporateCard() {
        return isCorporateCard;
    }
    public void setCorporateCard(boolean isCorporateCard) {
        this.isCorporateCard = isCorporateCard;
    }
    public Integer getBookingTypeID() {
        return bookingTypeID;
    }

    public void setBookingTypeID(Integer bookingTypeID) {
        this.bookingTypeID = bookingTypeID;
    }

    public Integer getChargingStationProtocolType() {
        return ChargingStationProtocolType;
    }

    public void setChargingStationProtocolType(Integer chargingStationProtocolType) {
        ChargingStationProtocolType = chargingStationProtocolType;
    }

    /**
     * Primitive flags with is-prefixed accessors. OTPAuthorization and ShowWarningByCharging both
     * default to false.
     */
    public boolean isOTPAuthorization(){
        return OTPAuthorization;
    }
    public void setOTPAuthorization(boolean OTPAuthorization){
        this.OTPAuthorization=OTPAuthorization;
    }
    public boolean isShowWarningByCharging(){
        return ShowWarningByCharging;
    }
    public void setShowWarningByCharging(boolean ShowWarningByCharging){
        this.ShowWarningByCharging=ShowWarningByCharging;
    }

    public String getCredentialId() {
        return CredentialId;
    }

    public void setCredentialId(String credentialId) {
        CredentialId = credentialId;
    }

    public void setEvseId(String EvseId){
        this.EvseId=EvseId;
    }
    public void setEvseUid(String EvseUid){
        this.EvseUid=EvseUid;
    }
    public String getEvseId(){
        return EvseId;
    }
    public String getEvseUid(){
        return EvseUid;
    }

    /**
     * BLESessionId is returned as stored and can be null when the server omits it.
     */
    public String getBLESessionId() {
        return BLESessionId;
    }

    public void setBLESessionId(String BLESessionId) {
        this.BLESessionId = BLESessionId;
    }

    /**
     * GunSequence is held as a String and returned unchanged, with no numeric parsing.
     */
    public String getGunSequence() {
        return GunSequence;
    }

    public void setGunSequence(String gunSequence) {
        GunSequence = gunSequence;
    }
    public String getOCPPConnectorType() {
        return OCPPConnectorType;
    }

    public void setOCPPConnectorType(String OCPPConnectorType) {
        this.OCPPConnectorType = OCPPConnectorType;
    }
    /**
     * Returns the Integer from "ConsessionTypeId", using that same spelling.
     */
    public Integer getConsessionTypeId() {
        return ConsessionTypeId;
    }
    public void setConsessionTypeId(Integer consessionTypeId) {
        ConsessionTypeId = consessionTypeId;
    }
    /**
     * Nullable Boolean. Unbox it only after a null check.
     */
    public Boolean getPayBookingFee() {
        return IsPayBookingFee;
    }
    public void setPayBookingFee(Boolean IsPayBookingFee) {
        this.IsPayBookingFee = IsPayBookingFee;
    }
    /**
     * Primitive flag from "GunSensingMode". It reads false when the key is absent.
     */
    public boolean isGunSensingMode() {
        return gunSensingMode;

    }
    public void setGunSensingMode(boolean gunSensingMode) {
        this.gunSensingMode = gunSensingMode;
    }
    /**
     * Primitive flag from "IsFreeCharge". It reads false when the key is absent.
     */
    public boolean isFreeCharge() {
        return IsFreeCharge;

    }
    public void setFreeCharge(boolean isFreeCharge){
        this.IsFreeCharge=isFreeCharge;
    }

    /**
     * Copies bookingInTime into bookingInDateTime before returning it, so it always returns the
     * raw booking start. After setBookingInDateTime("A") with bookingInTime holding "B", this
     * returns "B" and the field now holds "B".
     */
    public String getBookingInDateTime() {
        return  bookingInDateTime=bookingInTime;
    }

    /**
     * The stored value lasts only until the next getBookingInDateTime call, which replaces it with
     * bookingInTime.
     */
    public void setBookingInDateTime(String bookingInDateTime) {
        this.bookingInDateTime = bookingInDateTime;
    }

    /**
     * Copies bookingOutTime into bookingOutDateTime and returns it, so the result always equals
     * getBookingApiOutTime.
     */
    public String getBookingOutDateTime() {
        return bookingOutDateTime=bookingOutTime;
    }

    /**
     * Overwritten by the next getBookingOutDateTime call, which reassigns the field from
     * bookingOutTime.
     */
    public void setBookingOutDateTime(String bookingOutDateTime) {
        this.bookingOutDateTime = bookingOutDateTime;
    }



}
