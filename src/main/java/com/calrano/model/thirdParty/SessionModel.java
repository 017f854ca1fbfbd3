/*
 * Holds one charging session decoded by Gson. Energy, cost, duration and state of charge are all
 * kept as text, so callers parse them before any arithmetic. It appears as the Session member of
 * BookingDetailsByIdModel, and getID() returns null.
 */
package com.calrano.model.thirdParty;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.SerializedName;

public class SessionModel implements Model {

@SerializedName("SessionId")
    private String SessionId;
/**
 * The JSON key Id goes into IdS, not into getID(), which returns null.
 */
@SerializedName("Id")
    private Integer IdS;
@SerializedName("PartyId")
    private String PartyId;
@SerializedName("CredentialId")
    private String credentialId;
@SerializedName("LocationId")
    private String LocationId;
@SerializedName("EvseUID")
    private String EvseUID;
@SerializedName("ConnectorId")
    private String ConnectorId;
@SerializedName("Currency")
    private String Currency;
@SerializedName("StartDatetime")
    private String StartDatetime;
@SerializedName("EndDatetime")
    private String EndDatetime;
/**
 * Kwh, TotalCost, Duration and SOC are Strings, so a numeric JSON value is kept as its text, and a
 * missing key gives null.
 */
@SerializedName("Kwh")
    private String Kwh;
@SerializedName("AuthorizationReference")
    private String AuthorizationReference;
@SerializedName("MeterId")
    private String MeterId;
@SerializedName("LastUpdated")
    private String LastUpdated;
@SerializedName("Status")
    private String Status;
@SerializedName("Duration")
    private String Duration;
@SerializedName("TotalCost")
    private String TotalCost;
@SerializedName("SOC")
    private String SOC;

    public String getDuration() {
        return Duration;
    }

    public String getEndDatetime() {
        return EndDatetime;
    }

    @Override
    public Integer getID() {
        return null;
    }

    public String getKwh() {
        return Kwh;
    }

    public String getSOC() {
        return SOC;
    }

    public String getStartDatetime() {
        return StartDatetime;
    }

    public String getStatus() {
        return Status;
    }

    public String getTotalCost() {
        return TotalCost;
    }
}
