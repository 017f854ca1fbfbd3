/*
 * Holds four on/off booking settings as primitive booleans, each false on a new instance or when
 * no value is set, with plain is/set accessors and a getID that returns null.
 */
package com.calrano.model;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;

@Keep
public class GetBookingConfigurationModel implements Model {

    private boolean AuthorizationCodeFeature;
    private boolean OTPAuthorization;
    private boolean PaymentOnMonthlyBasis;
    /**
     * The accessors drop the Is prefix (isCorporateWalletEnable, setCorporateWalletEnable), so
     * bean-style code should use those names rather than the field name.
     */
    private boolean IsCorporateWalletEnable;

    @Override
    public Integer getID() {
        return null;
    }

    public boolean isAuthorizationCodeFeature() {
        return AuthorizationCodeFeature;
    }

    public boolean isCorporateWalletEnable() {
        return IsCorporateWalletEnable;
    }

    public boolean isOTPAuthorization() {
        return OTPAuthorization;
    }

    public boolean isPaymentOnMonthlyBasis() {
        return PaymentOnMonthlyBasis;
    }

    public void setAuthorizationCodeFeature(boolean authorizationCodeFeature) {
        AuthorizationCodeFeature = authorizationCodeFeature;
    }

    public void setCorporateWalletEnable(boolean corporateWalletEnable) {
        IsCorporateWalletEnable = corporateWalletEnable;
    }

    public void setOTPAuthorization(boolean OTPAuthorization) {
        this.OTPAuthorization = OTPAuthorization;
    }

    public void setPaymentOnMonthlyBasis(boolean paymentOnMonthlyBasis) {
        PaymentOnMonthlyBasis = paymentOnMonthlyBasis;
    }
}
