/*
 * Holds the user's voice notification settings: a master switch, the VNBySOC and VNByDistance
 * flags, and the VNDistance value. The accessors pass values through unchanged.
 */
package com.calrano.model;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class VoiceNotificationPreferencesModel implements Model {


    @SerializedName("VoiceNotification")
    @Expose
    private boolean voiceNotification;
    @SerializedName("VNBySOC")
    private boolean VNBySOC;
    @SerializedName("VNByDistance")
    private boolean vNByDistance;
    /**
     * Boxed, so it is null when absent, while the three flags are primitive and default to false.
     */
    @SerializedName("VNDistance")
    private Integer vNDistance;

    public boolean isVoiceNotification() {
        return voiceNotification;
    }

    public void setVoiceNotification(boolean voiceNotification) {
        this.voiceNotification = voiceNotification;
    }

    public boolean isVNBySOC() {
        return VNBySOC;
    }

    public void setVNBySOC(boolean vNBySOC) {
        this.VNBySOC = vNBySOC;
    }

    public boolean isvNByDistance() {
        return vNByDistance;
    }

    public void setvNByDistance(boolean vNByDistance) {
        this.vNByDistance = vNByDistance;
    }

    public Integer getvNDistance() {
        return vNDistance;
    }

    public void setvNDistance(Integer vNDistance) {
        this.vNDistance = vNDistance;
    }

    @Override
    public Integer getID()
    {
        return null;
    }
}
