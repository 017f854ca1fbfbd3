/*
 * Re-enables its listener's resend label and turns it blue again; ResendOtpClickListener posts it
 * 15 seconds after disabling that label.
 */
package com.calrano.evsp;

import com.calrano.techperspect.R;

public class EnableResendRunnable implements Runnable
{
    public final ResendOtpClickListener listener;

    public EnableResendRunnable(ResendOtpClickListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void run()
    {
        listener.view.setEnabled(true);
        listener.view.setTextColor(listener.activity.getResources().getColor(R.color.blue));
    }
}
