/*
 * Holds five boolean switches for corporate users, filled from JSON by key through SerializedName.
 * Each getter and setter only reads or writes its own field, and a key absent from the JSON leaves
 * its switch false.
 */
package com.calrano.model.cpoSettings;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.SerializedName;

@Keep
public class CorporateSettings implements Model {

    /**
     * The JSON key drives decoding, not the field or accessor name, so the mixed capitalisation of
     * the field names here has no effect on which key is read.
     */
    @SerializedName("IsApplicable")
    private boolean isApplicable;

    @SerializedName("IsWalletEnable")
    private boolean IsWalletEnable;

    @SerializedName("CanChangeVehicle")
    private boolean CanChangeVehicle;

    @SerializedName("PaymentOnMonthlyBasis")
    private boolean paymentOnMonthlyBasis;

    @SerializedName("AuthorizationCodeFeature")
    private boolean authorizationCodeFeature;

    public boolean isApplicable() {
        return isApplicable;
    }

    public void setApplicable(boolean applicable) {
        isApplicable = applicable;
    }

    public boolean isWalletEnable() {
        return IsWalletEnable;
    }

    public void setWalletEnable(boolean walletEnable) {
        IsWalletEnable = walletEnable;
    }

    public boolean isCanChangeVehicle() {
        return CanChangeVehicle;
    }

    public void setCanChangeVehicle(boolean canChangeVehicle) {
        CanChangeVehicle = canChangeVehicle;
    }

    public boolean isPaymentOnMonthlyBasis() {
        return paymentOnMonthlyBasis;
    }

    public void setPaymentOnMonthlyBasis(boolean paymentOnMonthlyBasis) {
        this.paymentOnMonthlyBasis = paymentOnMonthlyBasis;
    }

    public boolean isAuthorizationCodeFeature() {
        return authorizationCodeFeature;
    }

    public void setAuthorizationCodeFeature(boolean authorizationCodeFeature) {
        this.authorizationCodeFeature = authorizationCodeFeature;
    }

    /**
     * These settings have no identifier, so getID() always returns null.
     */
    @Override
    public Integer getID() {
        return null;
    }

}
