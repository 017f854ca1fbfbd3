/*
 * Handles taps on the resend-OTP text. Each tap disables and greys out the view, posts a
 * ReEnableRunnable on that view to restore it later, and asks NotificationPayment for a new OTP
 * for the current booking. ReEnableRunnable reads the payment and view fields to reverse the
 * change.
 */
package com.calrano.PaymentGateway;

import android.view.View;
import android.widget.TextView;

import com.calrano.techperspect.R;

public class ResendOtpClickListener implements View.OnClickListener {

    public final NotificationPayment payment;
    public final TextView view;

    public ResendOtpClickListener(NotificationPayment payment, TextView view) {
        this.payment = payment;
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        this.view.setEnabled(false);
        this.view.setClickable(false);
        this.view.setTextColor(payment.getResources().getColor(R.color.darker_gray));
        // Re-enable the resend button after 15 seconds
        this.view.postDelayed(new ReEnableRunnable(this), 15*1000);
        // bookingModel is read from the payment screen at tap time, so it must already be set
        // there before the user taps.
        payment.getUserauthorizationOTP(payment.bookingModel.getChargingStationBookingId());

    }
}
