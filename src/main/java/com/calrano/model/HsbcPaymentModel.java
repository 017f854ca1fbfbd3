package com.calrano.model;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the HSBC initiate and status calls. Status is matched by substring ("Success",
 * "Pending", "Failure"), so it is kept as the text received.
 */
@Keep
public class HsbcPaymentModel implements Model {
    @SerializedName("OrderId")
    private String orderId;
    @SerializedName("PaymentId")
    private String paymentId;
    @SerializedName("Status")
    private String status;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public Integer getID() {
        return null;
    }
}
