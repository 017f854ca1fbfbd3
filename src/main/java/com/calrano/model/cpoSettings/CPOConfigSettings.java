/*
 * Carries one operator's configuration as received in JSON. Each field is bound to a key by its
 * SerializedName, so Gson fills the object by reflecting on the fields, and the getters and
 * setters only read or replace those values with no checks. Nested settings are held as their own
 * model objects (CPOSettingModel, UnlockButtonTobeShown, CPOLevelChargingStatus and others), so a
 * caller reaches a flag in two steps, for example getCsk11() and then an accessor on the nested
 * object. A key missing from the JSON leaves its field at the Java default: null for objects and 0
 * for CPOId.
 */
package com.calrano.model.cpoSettings;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;
import com.calrano.model.CPOLevelChargingStatus;
import com.calrano.model.EstimatedPrice;
import com.calrano.model.applicationSettings.CSK30;
import com.google.gson.annotations.SerializedName;

/**
 * Keep stops code shrinking from removing this class or its fields. CSK30 has no SerializedName,
 * so its JSON key is its field name, and that binding would be lost if the field were renamed.
 */
@Keep
public class CPOConfigSettings implements Model {

    @SerializedName("CPOId")
    private int CPOId;

    @SerializedName("CPOName")
    private String CPOName;

    @SerializedName("CPOLogo")
    private String CPOLogo;

    @SerializedName("WebSiteURL")
    private String WebSiteURL;

    @SerializedName("IsTaxInclusive")
    private IsTaxInclusive IsTaxInclusive;

    /**
     * CSK8 and CSK25 share the UnlockButtonTobeShown type, so the two keys decode into separate
     * objects of the same shape.
     */
    @SerializedName("CSK8")
    private UnlockButtonTobeShown csk8;

//    For All Payment Mode
    @SerializedName("CSK9")
    private PaymentGatewayModel csk9;

    @SerializedName("CSK11")
    private CPOSettingModel csk11;

    /**
     * CSK63 and CSK68 both decode into CPOLevelChargingStatus, so the type alone does not tell
     * them apart; choose the getter by key.
     */
    @SerializedName("CSK63")
    private CPOLevelChargingStatus CSK63;

    @SerializedName("CSK68")
    private CPOLevelChargingStatus CSK68;

    @SerializedName("CSK25")
    private UnlockButtonTobeShown csk25;

    @SerializedName("CSK16")
    private CPOSettingModel csk16;

    /**
     * With no SerializedName, Gson's default naming takes the field name, so this field binds to
     * the JSON key CSK30. The field name and the type name are the same.
     */
    private CSK30 CSK30;

    @SerializedName("CashWallet")
    private CashWalletTobeShown CashWallet;

    @SerializedName("OTPQuickCharge")
    private CPOSettingModel otpQuickCharge;

    @SerializedName("EstimatedPrice")
    private EstimatedPrice estimatedPrice;

    @SerializedName("EnableCaptiveCharger")
    private CPOSettingModel enableCaptiveCharger;

    @SerializedName("ShowPriceOnInfoWindow")
    private CPOSettingModel showPriceOnInfoWindow;


    public int getCPOId() {
        return CPOId;
    }

    public void setCPOId(int CPOId) {
        this.CPOId = CPOId;
    }

    public String getCPOName() {
        return CPOName;
    }

    public void setCPOName(String CPOName) {
        this.CPOName = CPOName;
    }

    public String getCPOLogo() {
        return CPOLogo;
    }

    public void setCPOLogo(String CPOLogo) {
        this.CPOLogo = CPOLogo;
    }

    public String getWebSiteURL() {
        return WebSiteURL;
    }

    public void setWebSiteURL(String webSiteURL) {
        WebSiteURL = webSiteURL;
    }

    public IsTaxInclusive getIsTaxInclusive() {
        return IsTaxInclusive;
    }

    public void setIsTaxInclusive(IsTaxInclusive isTaxInclusive) {
        IsTaxInclusive = isTaxInclusive;
    }

    public UnlockButtonTobeShown getCsk8() {
        return csk8;
    }

    public void setCsk8(UnlockButtonTobeShown csk8) {
        this.csk8 = csk8;
    }

    public PaymentGatewayModel getCsk9() {
        return csk9;
    }

    public void setCsk9(PaymentGatewayModel csk9) {
        this.csk9 = csk9;
    }

    public CPOSettingModel getCsk11() {
        return csk11;
    }

    public void setCsk11(CPOSettingModel csk11) {
        this.csk11 = csk11;
    }

    public CPOLevelChargingStatus getCSK63() {
        return CSK63;
    }

    public void setCSK63(CPOLevelChargingStatus CSK63) {
        this.CSK63 = CSK63;
    }

    public CPOLevelChargingStatus getCSK68() {
        return CSK68;
    }

    public void setCSK68(CPOLevelChargingStatus CSK68) {
        this.CSK68 = CSK68;
    }

    public UnlockButtonTobeShown getCsk25() {
        return csk25;
    }

    public void setCsk25(UnlockButtonTobeShown csk25) {
        this.csk25 = csk25;
    }

    public CPOSettingModel getCsk16() {
        return csk16;
    }

    public void setCsk16(CPOSettingModel csk16) {
        this.csk16 = csk16;
    }

    /**
     * The type is written fully qualified here because the field CSK30 shares its simple name;
     * both refer to the same imported class.
     */
    public com.calrano.model.applicationSettings.CSK30 getCSK30() {
        return CSK30;
    }

    public void setCSK30(com.calrano.model.applicationSettings.CSK30 CSK30) {
        this.CSK30 = CSK30;
    }

    public CashWalletTobeShown getCashWallet() {
        return CashWallet;
    }

    public void setCashWallet(CashWalletTobeShown cashWallet) {
        CashWallet = cashWallet;
    }

    public CPOSettingModel getOtpQuickCharge() {
        return otpQuickCharge;
    }

    public void setOtpQuickCharge(CPOSettingModel otpQuickCharge) {
        this.otpQuickCharge = otpQuickCharge;
    }

    public EstimatedPrice getEstimatedPrice() {
        return estimatedPrice;
    }

    public void setEstimatedPrice(EstimatedPrice estimatedPrice) {
        this.estimatedPrice = estimatedPrice;
    }

    public CPOSettingModel getEnableCaptiveCharger() {
        return enableCaptiveCharger;
    }

    public void setEnableCaptiveCharger(CPOSettingModel enableCaptiveCharger) {
        this.enableCaptiveCharger = enableCaptiveCharger;
    }

    public CPOSettingModel getShowPriceOnInfoWindow() {
        return showPriceOnInfoWindow;
    }

    public void setShowPriceOnInfoWindow(CPOSettingModel showPriceOnInfoWindow) {
        this.showPriceOnInfoWindow = showPriceOnInfoWindow;
    }

    /**
     * Returns null because this settings object has no identifier of its own, so any caller of
     * Model.getID() must handle null.
     */
    @Override
    public Integer getID() {
        return null;
    }

}
