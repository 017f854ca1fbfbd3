/*
 * Undoes ResendOtpClickListener's lockout, restoring the resend view's enabled and clickable state
 * and its blue text colour.
 */
package com.calrano.PaymentGateway;

import com.calrano.techperspect.R;

public class  ReEnableRunnable implements Runnable {

    public final ResendOtpClickListener listener;


    public ReEnableRunnable(ResendOtpClickListener listener) {
        this.listener = listener;
    }
    @Override
    public void run() {
        listener.view.setEnabled(true);
        listener.view.setClickable(true);
        // The colour comes from the payment screen's resources, because the listener holds that
        // screen as its context.
        listener.view.setTextColor(listener.payment.getResources().getColor(R.color.blue));

    }
}
