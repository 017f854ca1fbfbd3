/*
 * Holds the response to a QR code verification, as Gson maps it from the annotated keys onto
 * wrapper and string fields. The class is read-only from code: there are no setters, and each
 * getter returns its stored value unchanged, so a key missing from the response reads back as
 * null.
 */
package com.calrano.model;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.SerializedName;

public class VerifyQRCodeScanModel implements Model {

    @SerializedName("BookingId")
    private Integer BookingId;
    /**
     * ErrorCode is a wrapper, so it is null when the key is absent, and unboxing it into an int
     * throws NullPointerException.
     */
    @SerializedName("ErrorCode")
    private Integer ErrorCode;
    @SerializedName("LocationId")
    private String LocationId;
    @SerializedName("Id_Tag")
    private String Id_Tag;
    /**
     * As a primitive boolean this is false when the key is missing, unlike the wrapper fields
     * around it.
     */
    @SerializedName("IncTax")
    private boolean IncTax;
    @SerializedName("Id")
    private Integer Id;
    @SerializedName("ChargingStationId")
    private Integer ChargingStationId;
    @SerializedName("CredentialId")
    private Integer CredentialId;
    /**
     * Kept as the raw integer from the response; nothing here maps it to named states.
     */
    @SerializedName("OCPPStatus")
    private Integer OCPPStatus;
    @SerializedName("PartyId")
    private String PartyId;
    @SerializedName("ActualTotalAmount")
    private Double ActualTotalAmount;
    @SerializedName("UID")
    private String UID;
    @SerializedName("ResponseMessage")
    private String ResponseMessage;
    @SerializedName("ConnectorId")
    private String ConnectorId;
    @SerializedName("ChargerId")
    private Integer ChargerId;

    /**
     * Returns null: no field here is used as the Model identifier.
     */
    @Override
    public Integer getID() {
        return null;
    }

    public Integer getChargerId() {
        return ChargerId;
    }

    public Integer getChargingStationId() {
        return ChargingStationId;
    }

    public String getConnectorId() {
        return ConnectorId;
    }

    public Integer getCredentialId() {
        return CredentialId;
    }

    public Integer getErrorCode() {
        return ErrorCode;
    }

    public String getLocationId() {
        return LocationId;
    }

    public Integer getOCPPStatus() {
        return OCPPStatus;
    }

    public String getPartyId() {
        return PartyId;
    }

    public String getResponseMessage() {
        return ResponseMessage;
    }

    public String getUID() {
        return UID;
    }
}
