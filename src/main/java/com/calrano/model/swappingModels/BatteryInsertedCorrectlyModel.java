/*
 * Holds a status reply that Gson reads from JSON. It pairs a numeric StatusCode with a
 * StatusMessage, and isStatus turns the code into a yes/no result.
 */
package com.calrano.model.swappingModels;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep

public class BatteryInsertedCorrectlyModel implements Model {

    @Expose
    @SerializedName("StatusCode")
    private Integer statusCode;
    @Expose
    @SerializedName("StatusMessage")
    private String statusMessage;

    public Integer getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    /**
     * True for any code above zero, so 1 gives true and 0 or -1 give false. The comparison unboxes
     * statusCode, so it must already be set before this is called.
     */
    public boolean isStatus(){
        return statusCode>0;
    }
    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    @Override
    public Integer getID() {
        return null;
    }

}
