/*
 * Holds two payment settings read by Gson through @SerializedName. Unlike the other models it does
 * not implement Model, so it has no getID.
 */
package com.calrano.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class ThirdPartyPaymentSettingModel {
    /**
     * Primitive fields, so a missing key leaves 0 and false, never null.
     */
    @SerializedName("PGForThirdParty")
    @Expose
    private int PGForThirdParty;

    @SerializedName("IsWalletEnable")
    @Expose
    private boolean IsWalletEnable;

    public int getPGForThirdParty() {
        return PGForThirdParty;
    }

    public void setPGForThirdParty(int PGForThirdParty) {
        this.PGForThirdParty = PGForThirdParty;
    }

    public boolean isWalletEnable() {
        return IsWalletEnable;
    }

    public void setWalletEnable(boolean walletEnable) {
        IsWalletEnable = walletEnable;
    }
}
