/*
 * Keeps creation and modification timestamps plus the creating source as raw strings from the
 * createDate, modifiedDate and createdFromSource keys. No date parsing is done here, so callers
 * must interpret the text format themselves.
 */
package com.calrano.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Does not implement Model, so it has no getID.
 */
@Keep
public class AttributionV2 {
    @SerializedName("createDate")
    @Expose
    private String createDate;
    @SerializedName("modifiedDate")
    @Expose
    private String modifiedDate;
    @SerializedName("createdFromSource")
    @Expose
    private String createdFromSource;

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public String getCreatedFromSource() {
        return createdFromSource;
    }

    public void setCreatedFromSource(String createdFromSource) {
        this.createdFromSource = createdFromSource;
    }

}
