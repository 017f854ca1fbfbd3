/*
 * Bundles an id, an associatedWith string, a nested LoyaltyInfo and a pointsSummary value, mapped
 * by Gson from camelCase keys. It does not implement Model and offers getId, with a lowercase d,
 * for the Integer id instead.
 */
package com.calrano.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class LoyaltyPointModel {
    @SerializedName("associatedWith")
    @Expose
    private String associatedWith;
    @SerializedName("loyaltyInfo")
    @Expose
    private LoyaltyInfo loyaltyInfo;
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * The field shares its name with its type pointsSummary; in the accessor signatures the type
     * position still resolves to the type, so the code compiles as written.
     */
    @SerializedName("pointsSummary")
    @Expose
    private pointsSummary pointsSummary;

    public String getAssociatedWith() {
        return associatedWith;
    }

    public Integer getId() {
        return id;
    }

    public LoyaltyInfo getLoyaltyInfo() {
        return loyaltyInfo;
    }

    public pointsSummary getPointsSummary() {
        return pointsSummary;
    }

    public void setAssociatedWith(String associatedWith) {
        this.associatedWith = associatedWith;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLoyaltyInfo(LoyaltyInfo loyaltyInfo) {
        this.loyaltyInfo = loyaltyInfo;
    }

    public void setPointsSummary(pointsSummary pointsSummary) {
        this.pointsSummary = pointsSummary;
    }
}
