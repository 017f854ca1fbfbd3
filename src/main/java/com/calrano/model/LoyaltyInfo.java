/*
 * Holds a loyalty type label, a nullable lifetime purchase total and a nested AttributionV2 value,
 * each mapped by Gson from a camelCase JSON key and reached through plain accessors. Unlike the
 * Model classes here it has no getID.
 */
package com.calrano.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class LoyaltyInfo {


    @SerializedName("loyaltyType")
    @Expose
    private String loyaltyType;
    /**
     * Boxed Double, so it is null when absent rather than 0.
     */
    @SerializedName("lifetimePurchases")
    @Expose
    private Double lifetimePurchases;
    @SerializedName("attributionV2")
    @Expose
    private AttributionV2 attributionV2;



    public AttributionV2 getAttributionV2() {
        return attributionV2;
    }

    public Double getLifetimePurchases() {
        return lifetimePurchases;
    }

    public String getLoyaltyType() {
        return loyaltyType;
    }

    public void setAttributionV2(AttributionV2 attributionV2) {
        this.attributionV2 = attributionV2;
    }

    public void setLifetimePurchases(Double lifetimePurchases) {
        this.lifetimePurchases = lifetimePurchases;
    }

    public void setLoyaltyType(String loyaltyType) {
        this.loyaltyType = loyaltyType;
    }
}
