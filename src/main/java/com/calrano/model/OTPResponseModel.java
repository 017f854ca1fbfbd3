/*
 * Holds the result code and the result details that Gson reads from the ResultCode and
 * ResultDetails keys of a JSON response.
 */
package com.calrano.model;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class OTPResponseModel implements Model {
    /**
     * Kept as an Integer rather than an int, so a response without ResultCode leaves it null
     * instead of 0. This lets callers tell a missing code from a zero code.
     */
    @Expose
    @SerializedName("ResultCode")
    private Integer ResultCode;
    @Expose
    @SerializedName("ResultDetails")
    private String ResultDetails;

    @Override
    public Integer getID() {
        return null;
    }

    public Integer getResultCode() {
        return ResultCode;
    }

    public String getResultDetails() {
        return ResultDetails;
    }

    public void setResultCode(Integer resultCode) {
        ResultCode = resultCode;
    }

    public void setResultDetails(String resultDetails) {
        ResultDetails = resultDetails;
    }
}
