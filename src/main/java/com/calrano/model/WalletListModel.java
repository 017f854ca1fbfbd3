/*
 * Describes one wallet entry: its balance, the operator or corporate it belongs to, logo, website
 * and description strings, and a Type value. Gson fills the fields by the keys in @SerializedName,
 * and the accessors pass values through unchanged. getID returns null, while the identifying
 * values sit in CPOId, CorporateID and UserId.
 */
package com.calrano.model;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.SerializedName;

@Keep
public class WalletListModel implements Model {


    /**
     * Balance is a primitive double, so a missing or null key leaves it at 0.0, the same as an
     * empty wallet.
     */
    @SerializedName("Balance")
    private double Balance;
    @SerializedName("ChargingStationOperator")
    private String ChargingStationOperator;
    @SerializedName("CPOId")
    private Integer CPOId;
    @SerializedName("CorporateName")
    private String CorporateName;
    @SerializedName("CorporateID")
    private Integer CorporateID;
    @SerializedName("Logo")
    private String Logo;
    @SerializedName("OrganizationName")
    private String OrganizationName;
    @SerializedName("UserId")
    private Integer UserId;
    @SerializedName("WebSiteUrl")
    private String WebSiteUrl;
    /**
     * Type is boxed, so it is null when absent and must be null-checked before comparing with an
     * int.
     */
    @SerializedName("Type")
    private Integer Type;
    @SerializedName("CashWalletDescription")
    private String CashWalletDescription;

    public double getBalance() {
        return Balance;
    }

    public void setBalance(double balance) {
        Balance = balance;
    }

    public String getChargingStationOperator() {
        return ChargingStationOperator;
    }

    public void setChargingStationOperator(String chargingStationOperator) {
        ChargingStationOperator = chargingStationOperator;
    }

    public Integer getCPOId() {
        return CPOId;
    }

    public void setCPOId(Integer CPOId) {
        // this. is needed because the parameter shares the field's name. Without it, the parameter
        // would be assigned to itself and the field left unchanged.
        this.CPOId = CPOId;
    }

    public String getCorporateName() {
        return CorporateName;
    }

    public void setCorporateName(String corporateName) {
        CorporateName = corporateName;
    }

    public Integer getCorporateID() {
        return CorporateID;
    }

    public void setCorporateID(Integer CorporateID) {
        // Same shadowing as in setCPOId: dropping this. would leave CorporateID unset.
        this.CorporateID = CorporateID;
    }

    public String getLogo() {
        return Logo;
    }

    public void setLogo(String logo) {
        Logo = logo;
    }

    public String getOrganizationName() {
        return OrganizationName;
    }

    public void setOrganizationName(String organizationName) {
        OrganizationName = organizationName;
    }

    public Integer getUserId() {
        return UserId;
    }

    public void setUserId(Integer userId) {
        UserId = userId;
    }

    public String getWebSiteUrl() {
        return WebSiteUrl;
    }

    public void setWebSiteUrl(String webSiteUrl) {
        WebSiteUrl = webSiteUrl;
    }

    public Integer getType() {
        return Type;
    }

    public void setType(Integer type) {
        Type = type;
    }

    public String getCashWalletDescription() {
        return CashWalletDescription;
    }

    public void setCashWalletDescription(String cashWalletDescription) {
        CashWalletDescription = cashWalletDescription;
    }

    @Override
    public Integer getID()
    {
        return null;
    }
}
