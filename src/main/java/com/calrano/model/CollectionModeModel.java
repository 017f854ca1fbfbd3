/*
 * Carries one payment collection sub-type, read by Gson from the JSON keys PaymentModeSubType and
 * PaymentModeSubTypeId, as two strings with plain accessors.
 */
package com.calrano.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class CollectionModeModel {
    @SerializedName("PaymentModeSubType")
    @Expose
    private String paymentModeSubType;
    /**
     * The id is kept as a String, so comparing it as a number needs explicit parsing.
     */
    @SerializedName("PaymentModeSubTypeId")
    @Expose
    private String paymentModeSubTypeId;

    public String getPaymentModeSubType() {
        return paymentModeSubType;
    }

    public String getPaymentModeSubTypeId() {
        return paymentModeSubTypeId;
    }

    public void setPaymentModeSubType(String paymentModeSubType) {
        this.paymentModeSubType = paymentModeSubType;
    }

    public void setPaymentModeSubTypeId(String paymentModeSubTypeId) {
        this.paymentModeSubTypeId = paymentModeSubTypeId;
    }
}
