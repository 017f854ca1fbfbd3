/*
 * Holds an ErrorCode and its ResponseMsg read from JSON by Gson. Both fields are boxed, so each
 * stays null when the reply lacks its key.
 */
package com.calrano.model.swappingModels;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class ErrorCodeModel implements Model {
    @Expose
    @SerializedName("ErrorCode")
    private Integer ErrorCode;
    @Expose
    @SerializedName("ResponseMsg")
    private String ResponseMsg;

    public Integer getErrorCode() {
        return ErrorCode;
    }

    public String getResponseMsg() {
        return ResponseMsg;
    }

    public void setErrorCode(Integer errorCode) {
        ErrorCode = errorCode;
    }

    public void setResponseMsg(String responseMsg) {
        ResponseMsg = responseMsg;
    }

    /**
     * Returns null; the error code is reached only through getErrorCode.
     */
    @Override
    public Integer getID() {
        return null;
    }
}
