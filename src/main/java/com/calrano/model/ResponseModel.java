/*
 * Carries a server reply's error code and error text, mapped by Gson to the keys "ErrorCode" and
 * "ErrorDetails".
 */
package com.calrano.model;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class ResponseModel implements Model {
    /**
     * ErrorCode is an Integer, so a reply without this key leaves it null. Comparing it after
     * unboxing would then throw a NullPointerException.
     */
    @Expose
    @SerializedName("ErrorCode")
    private Integer ErrorCode;
    @Expose
    @SerializedName("ErrorDetails")
    private String ErrorDetails;

    /**
     * Always returns null, because a reply has no identifier of its own.
     */
    @Override
    public Integer getID() {
        return null;
    }

    public ResponseModel() {
    }

    public Integer getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(Integer ErrorCode) {
        this.ErrorCode = ErrorCode;
    }

    public String getErrorDetails() {
        return ErrorDetails;
    }

    public void setErrorDetails(String ErrorDetails) {
        this.ErrorDetails = ErrorDetails;
    }
}
