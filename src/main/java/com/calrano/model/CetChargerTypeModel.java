/*
 * Carries three charger capability flags, screen availability, gun sensing mode and warning during
 * charging, bound by Gson from their PascalCase keys and read through is-prefixed getters; the
 * Model id is always null.
 */
package com.calrano.model;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.SerializedName;

@Keep
public class CetChargerTypeModel implements Model {
    @SerializedName("IsScreenAvailable")
    private boolean IsScreenAvailable;
    @SerializedName("GunSensingMode")
    private boolean GunSensingMode;

    public boolean isShowWarningByCharging() {
        return ShowWarningByCharging;
    }

    public void setShowWarningByCharging(boolean showWarningByCharging) {
        ShowWarningByCharging = showWarningByCharging;
    }

    /**
     * Declared after its accessors, but Gson binds by the serialized name, so field order does not
     * affect parsing.
     */
    @SerializedName("ShowWarningByCharging")
    private boolean ShowWarningByCharging;

    public boolean isScreenAvailable() {
        return IsScreenAvailable;
    }

    public void setScreenAvailable(boolean screenAvailable) {
        IsScreenAvailable = screenAvailable;
    }

    public boolean isGunSensingMode() {
        return GunSensingMode;
    }

    public void setGunSensingMode(boolean gunSensingMode) {
        GunSensingMode = gunSensingMode;
    }

    @Nullable
    @Override
    public Integer getID() {
        return null;
    }
}
