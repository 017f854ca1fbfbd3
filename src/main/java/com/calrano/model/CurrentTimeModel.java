/*
 * Wraps a single CurrentTime string parsed by Gson; getID returns null.
 */
package com.calrano.model;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class CurrentTimeModel implements Model {
    @SerializedName("CurrentTime")
    @Expose
    private String CurrentTime;

    public String getCurrentTime() {
        return CurrentTime;
    }

    @Override
    public Integer getID() {
        return null;
    }

    /**
     * The parameter differs from the capitalised field only in case, so the bare assignment
     * targets the field without needing this.
     */
    public void setCurrentTime(String currentTime) {
        CurrentTime = currentTime;
    }
}
