/*
 * Holds the reply to a stop-session request, decoded by Gson and nested as StopSession in
 * BookingDetailsByIdModel; ResponseRecieved is the field with a getter, and getID() returns null.
 */
package com.calrano.model.thirdParty;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.SerializedName;

public class StopSessionModel implements Model {

    @SerializedName("Guid")
    private String Guid;
    @SerializedName("ResponseStatus")
    private String ResponseStatus;

    @SerializedName("SessionId")
    private String SessionId;

    @SerializedName("CredentialId")
    private String credentialId;



    @SerializedName("PartyId")
    private String PartyId;

    @SerializedName("ID")
    private Integer IDS;

    @SerializedName("ResponseRecieved")
    private String ResponseRecieved;

    /**
     * A String field, so a JSON object under this key makes Gson fail the decode.
     */
    @SerializedName("OCPIResponse")
    private String OCPIResponse;

    @Override
    public Integer getID() {
        return null;
    }

    public String getResponseRecieved() {
        return ResponseRecieved;
    }
}
