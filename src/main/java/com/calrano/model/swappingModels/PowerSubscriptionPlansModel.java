/*
 * Describes one subscription plan read from JSON: its id, amount, validity in days, category,
 * number of available swaps and whether it is recommended. Every field is a boxed type, so any key
 * missing from the reply reads back as null rather than zero or false.
 */
package com.calrano.model.swappingModels;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class PowerSubscriptionPlansModel implements Model {

    @Expose
    @SerializedName("SubscriptionId")
    private Integer subscriptionId;
    @Expose
    @SerializedName("SubscriptionAmount")
    private Integer subscriptionAmount;
    @Expose
    @SerializedName("ValidityInDays")
    private Integer validityInDays;
    /**
     * A Boolean rather than a boolean, so it has three states: true, false, and null when
     * IsRecommended is absent. Using getRecommended directly in an if unboxes the value, so check
     * it for null first.
     */
    @Expose
    @SerializedName("IsRecommended")
    private Boolean isRecommended;
    @Expose
    @SerializedName("SubscriptionCategory")
    private Integer subscriptionCategory;
    @Expose
    @SerializedName("AvailableNumberOfSwap")
    private Integer availableNumberOfSwap;

    public Integer getSubscriptionId() {
        return subscriptionId;
    }

    public Integer getSubscriptionAmount() {
        return subscriptionAmount;
    }

    /**
     * Returned as received; nothing here turns the number of days into a date.
     */
    public Integer getValidityInDays() {
        return validityInDays;
    }

    public Boolean getRecommended() {
        return isRecommended;
    }

    public Integer getSubscriptionCategory() {
        return subscriptionCategory;
    }

    /**
     * Count read from AvailableNumberOfSwap and returned unchanged; nothing in this class
     * decrements it.
     */
    public Integer getAvailableNumberOfSwap() {
        return availableNumberOfSwap;
    }

    public void setSubscriptionId(Integer subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    public void setSubscriptionAmount(Integer subscriptionAmount) {
        this.subscriptionAmount = subscriptionAmount;
    }

    public void setValidityInDays(Integer validityInDays) {
        this.validityInDays = validityInDays;
    }

    public void setRecommended(Boolean recommended) {
        isRecommended = recommended;
    }

    public void setSubscriptionCategory(Integer subscriptionCategory) {
        this.subscriptionCategory = subscriptionCategory;
    }

    public void setAvailableNumberOfSwap(Integer availableNumberOfSwap) {
        this.availableNumberOfSwap = availableNumberOfSwap;
    }

    @Override
    public Integer getID() {
        return null;
    }
}
