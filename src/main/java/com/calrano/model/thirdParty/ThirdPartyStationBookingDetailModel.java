/*
 * Holds the details of one station booking: station, EVSE and connector identity, booking times,
 * energy and payment figures. Gson fills it from JSON under the SerializedName keys, and the
 * setters let code build or adjust the same object. Gson writes fields back out under those same
 * keys, so a value set in code is what a later serialization emits. Getters and setters are not
 * paired: some fields have only a setter, while amounts such as ActualTotalAmount have both.
 * getID() returns null.
 */
package com.calrano.model.thirdParty;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class ThirdPartyStationBookingDetailModel implements Model {
    @SerializedName("ConnectorType")
    private String connectorType;
    @SerializedName("CredentialId")
    private String credentialId;
    /**
     * These two fields have no SerializedName, so Gson uses the field names stationOrganisationId
     * and cpoId as their JSON keys.
     */
    private Integer stationOrganisationId;
    private Integer cpoId;

    /**
     * Expose only matters when the Gson instance is built with
     * excludeFieldsWithoutExposeAnnotation; in that mode location_id is the one field in this
     * class that gets read or written. Its key is snake case, unlike the other keys.
     */
    @Expose
    @SerializedName("location_id")
    private String location_id;

    @SerializedName("BookingId")
    private Integer BookingId;

    /**
     * EvseID and EvseUID use separate keys and can hold different values; setEvseID and setEvseUID
     * write them independently.
     */
    @SerializedName("EvseID")
    private String EvseID;

    @SerializedName("RegistrationNumber")
    private String RegistrationNumber;

    @SerializedName("GunSequence")
    private String GunSequence;

    @SerializedName("ChargingStationName")
    private String ChargingStationName;

    @SerializedName("ChargingStationId")
    private Integer ChargingStationId;

    /**
     * ChargingStationProtocolType and PaymentMode hold integer codes that this class stores
     * without checking them.
     */
    @SerializedName("ChargingStationProtocolType")
    private Integer ChargingStationProtocolType;

    @SerializedName("BookingDate")
    private String BookingDate;

    @SerializedName("BookingStartTime")
    private String BookingStartTime;

    @SerializedName("BookingEndTime")
    private String BookingEndTime;

    @SerializedName("EnergyConsumed")
    private Double EnergyConsumed;

    @SerializedName("PaymentStatus")
    private Integer PaymentStatus;

    @SerializedName("PartyId")
    private String PartyId;

    @SerializedName("PaymentMode")
    private Integer PaymentMode;

    /**
     * The booking amount, its tax, the charging fee, the actual total, the blocked amount and VAT
     * are separate values. No method here adds tax or VAT to the amount, so a total is exactly
     * what was decoded or set.
     */
    @SerializedName("BookingChargingAmount")
    private Double BookingChargingAmount;

    @SerializedName("BookingChargingTax")
    private Double BookingChargingTax;

    @SerializedName("ChargingFee")
    private Double ChargingFee;

    @SerializedName("ActualTotalAmount")
    private Double ActualTotalAmount;

    /**
     * A Double here, while BookingDetailsByIdModel decodes the same key as a String, so
     * non-numeric text fails here but not there.
     */
    @SerializedName("PaymentRecieved")
    private Double PaymentRecieved;


    @SerializedName("BlockedAmount")
    private Double BlockedAmount;

    @SerializedName("Vat")
    private Double Vat;

    @SerializedName("EvseUID")
    private String EvseUID;

    @SerializedName("OCPPConnectorType")
    private String OCPPConnectorType;


    /**
     * Returns the stored total as is; it is null when neither the JSON nor setActualTotalAmount
     * supplied a value.
     */
    public Double getActualTotalAmount() {
        return ActualTotalAmount;
    }


    public Double getBlockedAmount() {
        return BlockedAmount;
    }

    public Double getBookingChargingAmount() {
        return BookingChargingAmount;
    }

    public Double getBookingChargingTax() {
        return BookingChargingTax;
    }

    public String getBookingDate() {
        return BookingDate;
    }

    public String getBookingEndTime() {
        return BookingEndTime;
    }

    public Integer getBookingId() {
        return BookingId;
    }

    public String getBookingStartTime() {
        return BookingStartTime;
    }

    public Double getChargingFee() {
        return ChargingFee;
    }

    public Integer getChargingStationId() {
        return ChargingStationId;
    }

    public String getChargingStationName() {
        return ChargingStationName;
    }

    public Integer getChargingStationProtocolType() {
        return ChargingStationProtocolType;
    }

    /**
     * Null after decoding unless the JSON has a key named cpoId, since the field has no
     * SerializedName; setCpoId fills it from code.
     */
    public Integer getCpoId() {
        return cpoId;
    }

    public String getCredentialId() {
        return credentialId;
    }

    public Double getEnergyConsumed() {
        return EnergyConsumed;
    }

    public String getEvseID() {
        return EvseID;
    }

    public String getGunSequence() {
        return GunSequence;
    }

    @Override
    public Integer getID() {
        return null;
    }

    public String getLocation_id() {
        return location_id;
    }


    public String getOCPPConnectorType() {
        return OCPPConnectorType;
    }

    public String getPartyId() {
        return PartyId;
    }

    public Double getPaymentRecieved() {
        return PaymentRecieved;
    }

    public String getRegistrationNumber() {
        return RegistrationNumber;
    }


    public Double getVat() {
        return Vat;
    }


    /**
     * Each setter stores its value as given, null included, with no range or format check; for
     * example, setBookingDate keeps any text.
     */
    public void setActualTotalAmount(Double actualTotalAmount) {
        ActualTotalAmount = actualTotalAmount;
    }

    public void setBlockedAmount(Double blockedAmount) {
        BlockedAmount = blockedAmount;
    }

    public void setBookingChargingAmount(Double bookingChargingAmount) {
        BookingChargingAmount = bookingChargingAmount;
    }

    public void setBookingChargingTax(Double bookingChargingTax) {
        BookingChargingTax = bookingChargingTax;
    }

    public void setBookingDate(String bookingDate) {
        BookingDate = bookingDate;
    }

    public void setBookingEndTime(String bookingEndTime) {
        BookingEndTime = bookingEndTime;
    }

    public void setBookingId(Integer bookingId) {
        BookingId = bookingId;
    }

    public void setBookingStartTime(String bookingStartTime) {
        BookingStartTime = bookingStartTime;
    }

    public void setChargingFee(Double chargingFee) {
        ChargingFee = chargingFee;
    }

    public void setChargingStationId(Integer chargingStationId) {
        ChargingStationId = chargingStationId;
    }

    public void setChargingStationName(String chargingStationName) {
        ChargingStationName = chargingStationName;
    }

    public void setChargingStationProtocolType(Integer chargingStationProtocolType) {
        ChargingStationProtocolType = chargingStationProtocolType;
    }

    /**
     * Writes the field mapped to ConnectorType; it has no getter here, but Gson still writes it
     * out under that key.
     */
    public void setConnectorType(String connectorType) {
        this.connectorType = connectorType;
    }

    public void setCpoId(Integer cpoId) {
        this.cpoId = cpoId;
    }

    public void setCredentialId(String credentialId) {
        this.credentialId = credentialId;
    }

    public void setEnergyConsumed(Double energyConsumed) {
        EnergyConsumed = energyConsumed;
    }

    public void setEvseID(String evseID) {
        EvseID = evseID;
    }

    public void setEvseUID(String evseUID) {
        EvseUID = evseUID;
    }

    public void setGunSequence(String gunSequence) {
        GunSequence = gunSequence;
    }

    public void setLocation_id(String location_id) {
        this.location_id = location_id;
    }

    public void setOCPPConnectorType(String OCPPConnectorType) {
        this.OCPPConnectorType = OCPPConnectorType;
    }

    public void setPartyId(String partyId) {
        PartyId = partyId;
    }

    public void setPaymentMode(Integer paymentMode) {
        PaymentMode = paymentMode;
    }

    public void setPaymentRecieved(Double paymentRecieved) {
        PaymentRecieved = paymentRecieved;
    }

    public void setPaymentStatus(Integer paymentStatus) {
        PaymentStatus = paymentStatus;
    }

    public void setRegistrationNumber(String registrationNumber) {
        RegistrationNumber = registrationNumber;
    }

    /**
     * stationOrganisationId has no getter; because it lacks SerializedName, Gson writes it under
     * its own field name.
     */
    public void setStationOrganisationId(Integer stationOrganisationId) {
        this.stationOrganisationId = stationOrganisationId;
    }


    public void setVat(Double vat) {
        Vat = vat;
    }
}
