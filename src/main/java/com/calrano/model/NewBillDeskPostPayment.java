/*
 * Carries the payment initiation URL that Gson reads from the IntiatePaymentURL key of a JSON
 * response.
 */
package com.calrano.model;

import com.google.gson.annotations.SerializedName;

public class NewBillDeskPostPayment {
    @SerializedName("IntiatePaymentURL")
    private String intiatePaymentURL;

    public String getIntiatePaymentURL() {
        return intiatePaymentURL;
    }
}
