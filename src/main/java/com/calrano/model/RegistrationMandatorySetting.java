/*
 * Describes one setting, identified by its key, with three flags: whether it is mandatory, whether
 * it is shown, and whether it is shown on the profile. Gson maps the fields through the
 * @SerializedName keys.
 */
package com.calrano.model;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class RegistrationMandatorySetting implements Model {
    @Expose
    @SerializedName("key")
    private String key;
    /**
     * The flags are Boolean objects, so any missing key stays null. Unboxing them to boolean would
     * throw a NullPointerException.
     */
    @Expose
    @SerializedName("Mandatory")
    private Boolean mandatory;
    @Expose
    @SerializedName("Show")
    private Boolean show;
    @Expose
    @SerializedName("ShowOnProfile")
    private Boolean ShowOnProfile;

    public RegistrationMandatorySetting() {
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Boolean getMandatory() {
        return mandatory;
    }

    public void setMandatory(Boolean mandatory) {
        this.mandatory = mandatory;
    }

    public Boolean getShow() {
        return show;
    }

    public void setShow(Boolean show) {
        this.show = show;
    }



    /**
     * Always returns null, because this setting has no numeric identifier.
     */
    @Override
    public Integer getID() {
        return null;
    }

    public Boolean getShowOnProfile() {
        return ShowOnProfile;
    }

    public void setShowOnProfile(Boolean showOnProfile) {
        ShowOnProfile = showOnProfile;
    }
}
