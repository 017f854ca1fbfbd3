/*
 * Holds a user's subscription read from JSON: the subscription amount, the number of swaps
 * remaining and an end date. When the end date is missing, it is replaced with a fixed label at
 * read time.
 */
package com.calrano.model.swappingModels;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class UserSubscriptionModel implements Model {

    private String not_used="Not used yet";
    @Expose
    @SerializedName("SubscriptionAmount")
    private Integer subscriptionAmount;
    @Expose
    @SerializedName("RemainingNumberOfSwap")
    private Integer remainingNumberOfSwap;
    @Expose
    @SerializedName("EndDate")
    private String endDate;

    public Integer getSubscriptionAmount() {
        return subscriptionAmount;
    }

    public Integer getRemainingNumberOfSwap() {
        return remainingNumberOfSwap;
    }

    /**
     * Returns the fallback label when the end date is null or an empty string. So setEndDate("")
     * and a missing EndDate key both read back as "Not used yet", while any other value, even
     * blank spaces, is returned unchanged.
     */
    public String getEndDate() {
        if(endDate == null || endDate.equalsIgnoreCase(""))
        {
          return  not_used;
        }
        else {
            return endDate;
        }
    }

    public void setSubscriptionAmount(Integer subscriptionAmount) {
        this.subscriptionAmount = subscriptionAmount;
    }

    public void setRemainingNumberOfSwap(Integer remainingNumberOfSwap) {
        this.remainingNumberOfSwap = remainingNumberOfSwap;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    @Override
    public Integer getID() {
        return null;
    }
}
