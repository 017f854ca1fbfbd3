/*
 * Gson decodes a cancel-booking reply into an error code and a message; each is null when its key
 * is missing, and getID() returns null.
 */
package com.calrano.model.thirdParty;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.SerializedName;

public class CancelBookingModel implements Model {

    public Integer getErrorCode() {
        return ErrorCode;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    @SerializedName("ErrorCode")
    private Integer ErrorCode;

    @SerializedName("ErrorMessage")
    private String ErrorMessage;

    @Override
    public Integer getID() {
        return null;
    }
}
