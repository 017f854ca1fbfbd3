/*
 * Holds the reply to a start-session request, decoded by Gson and nested as StartSession in
 * BookingDetailsByIdModel. Callers read it through three getters: the response status, the
 * received-response text and the session id.
 */
package com.calrano.model.thirdParty;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.SerializedName;

public class StartSessionModel implements Model {

    @SerializedName("Guid")
    private String Guid;
    @SerializedName("ResponseStatus")
    private String ResponseStatus;

    @SerializedName("LocationId")
    private String LocationId;
    @SerializedName("ResponseRecieved")
    private String ResponseRecieved;
    @SerializedName("EvseUid")
    private String EvseUid;

    @SerializedName("SessionId")
    private String SessionId;

    @SerializedName("CredentialId")
    private String credentialId;

    @SerializedName("ConnectorId")
    private String ConnectorId;


    @SerializedName("PartyId")
    private String PartyId;

    /**
     * The JSON key ID goes into IDS, but getID() still returns null, so the decoded id is not
     * exposed through it.
     */
    @SerializedName("ID")
    private Integer IDS;

    @SerializedName("ContractId")
    private String ContractId;

    @SerializedName("AuthorizationReference")
    private String AuthorizationReference;

    @Override
    public Integer getID() {
        return null;
    }

    public String getResponseRecieved() {
        return ResponseRecieved;
    }

    public String getResponseStatus() {
        return ResponseStatus;
    }

    public String getSessionId() {
        return SessionId;
    }
}
