/*
 * Implements PaymentCallback while holding a final reference to the PayWithPaytm activity that
 * created it.
 */
package com.calrano.PaymentGateway;

import app.paytm.PaymentCallback;

public final class PayWithPaytmCallback implements PaymentCallback {

    public final PayWithPaytm activity;

    public PayWithPaytmCallback(PayWithPaytm activity) {
        this.activity = activity;
    }

}
