/*
 * Handles taps on the OTP dialog's resend label: it disables and greys the label, schedules
 * EnableResendRunnable to restore it after 15 × 1000 ms, then asks the activity for a new OTP.
 */
package com.calrano.evsp;

import android.view.View;
import android.widget.TextView;

import com.calrano.techperspect.R;

public class ResendOtpClickListener implements View.OnClickListener
{
    public final CashPaymentActivity activity;
    public final TextView view;

    public ResendOtpClickListener(CashPaymentActivity activity, TextView view)
    {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View v)
    {
        view.setEnabled(false);
        view.setTextColor(activity.getResources().getColor(R.color.darker_gray));

        view.postDelayed(new EnableResendRunnable(this), 15*1000);

        activity.paymentCashOTP();
    }

}
