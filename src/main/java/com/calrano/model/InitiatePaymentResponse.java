package com.calrano.model;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of a gateway initiate call (Khalti, CCAvenue): the hosted page the WebView opens.
 */
@Keep
public class InitiatePaymentResponse implements Model {
    @SerializedName("PaymentUrl")
    private String paymentUrl;

    public String getPaymentUrl() {
        return paymentUrl;
    }

    public void setPaymentUrl(String paymentUrl) {
        this.paymentUrl = paymentUrl;
    }

    @Override
    public Integer getID() {
        return null;
    }
}
