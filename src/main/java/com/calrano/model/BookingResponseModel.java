/*
 * Holds the outcome of a booking request as a numeric result code and a details message, both
 * bound by Gson from the ResultCode and ResultDetails keys; the Model id is always null.
 */
package com.calrano.model;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.SerializedName;

@Keep
public class BookingResponseModel implements Model {
    /**
     * ResultCode is a primitive, so a response without the key reads as 0.
     */
    @SerializedName("ResultCode")
    private int ResultCode;

    public int getResultCode() {
        return ResultCode;
    }

    public void setResultCode(int resultCode) {
        ResultCode = resultCode;
    }

    public String getResultDetails() {
        return ResultDetails;
    }

    public void setResultDetails(String resultDetails) {
        ResultDetails = resultDetails;
    }

    @SerializedName("ResultDetails")
    private String ResultDetails;

    @Nullable
    @Override
    public Integer getID() {
        return null;
    }
}
