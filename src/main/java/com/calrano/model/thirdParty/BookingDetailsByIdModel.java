/*
 * Holds one booking that Gson decodes from JSON, filling each field from the key named in its
 * SerializedName annotation; keys match case-sensitively, so a key with different casing leaves
 * the field null. The nested StartSession, Session and StopSession objects decode recursively into
 * their own models. Every field is an object type, so a missing key leaves it null and callers
 * must null-check getter results.
 */
package com.calrano.model.thirdParty;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.SerializedName;

public class BookingDetailsByIdModel implements Model {

@SerializedName("ConnectorId")
    private String ConnectorId;
@SerializedName("LocationId")
    private String LocationId;
@SerializedName("ContractId")
    private String ContractId;
@SerializedName("EvseUid")
    private String EvseUid;
@SerializedName("CredentialId")
    private String credentialId;
/**
 * Amount, Tax and Vat are boxed Doubles: a JSON number or numeric string decodes into them, and a
 * missing key gives null rather than 0.
 */
@SerializedName("Amount")
    private Double Amount;
@SerializedName("Tax")
    private Double Tax;
@SerializedName("Vat")
    private Double Vat;
/**
 * Integer fields reject a fractional JSON number such as 12.5 with a Gson syntax error, which
 * fails the decode of the whole booking.
 */
@SerializedName("ReservationId")
    private Integer ReservationId;
@SerializedName("Capacity")
    private String Capacity;
@SerializedName("VehicleTypeId")
    private Integer VehicleTypeId;
@SerializedName("BlockedAmount")
    private Double BlockedAmount;
@SerializedName("InTime")
    private String InTime;
@SerializedName("OutTime")
    private String OutTime;
@SerializedName("TokenId")
    private Integer TokenId;
@SerializedName("ActionId")
    private Integer ActionId;
@SerializedName("SchedularAction")
    private String SchedularAction;
@SerializedName("ReservationGuid")
    private String ReservationGuid;
@SerializedName("ExpiryTime")
    private String ExpiryTime;
@SerializedName("StartSession")
    private StartSessionModel StartSession;
@SerializedName("Session")
    private SessionModel Session;
@SerializedName("StopSession")
    private StopSessionModel StopSession;
@SerializedName("PartyId")
    private String PartyId;
@SerializedName("EmployeeId")
    private Integer EmployeeId;
@SerializedName("PaymentStatus")
    private Integer PaymentStatus;
@SerializedName("StatusId")
    private Integer StatusId;
/**
 * PaymentRecieved is a String here, so its text is kept as sent;
 * ThirdPartyStationBookingDetailModel maps the same key to a Double.
 */
@SerializedName("PaymentRecieved")
    private String PaymentRecieved;
@SerializedName("IsClientReservation")
    private Boolean IsClientReservation;
@SerializedName("UID")
    private String UID;

    public Double getAmount() {
        return Amount;
    }

    public Double getBlockedAmount() {
        return BlockedAmount;
    }

    public String getCapacity() {
        return Capacity;
    }

    public String getCredentialId() {
        return credentialId;
    }

    public String getEvseUid() {
        return EvseUid;
    }

    /**
     * Returns null; the booking's own number is read through getReservationId() instead.
     */
    @Override
    public Integer getID() {
        return null;
    }

    public String getInTime() {
        return InTime;
    }

    public String getOutTime() {
        return OutTime;
    }

    public String getPartyId() {
        return PartyId;
    }

    public Integer getReservationId() {
        return ReservationId;
    }

    /**
     * Null when the JSON has no Session object, and the same holds for getStartSession and
     * getStopSession.
     */
    public SessionModel getSession() {
        return Session;
    }

    public StartSessionModel getStartSession() {
        return StartSession;
    }

    public StopSessionModel getStopSession() {
        return StopSession;
    }

    public Double getTax() {
        return Tax;
    }

    public Double getVat() {
        return Vat;
    }

    public Integer getVehicleTypeId() {
        return VehicleTypeId;
    }
}
