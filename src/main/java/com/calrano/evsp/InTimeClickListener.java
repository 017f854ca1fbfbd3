/*
 * Opens the in-time picker, preset to the current time rounded up to the next quarter hour. That
 * rounded time is also stored in the activity's hour and minute fields, where InTimeSetListener
 * uses it as the earliest time allowed for today.
 */
package com.calrano.evsp;

import android.view.View;

import com.calrano.adapter.CustomTimePickerDialog;
import com.calrano.techperspect.R;

import java.util.Calendar;

public class InTimeClickListener implements View.OnClickListener {

    public final BookChargerActivity activity;
    public final String date;

    public InTimeClickListener(BookChargerActivity activity, String date) {
        this.activity = activity;
        this.date = date;
    }

    @Override
    public void onClick(View v) {
        // Process to get Current Time
        final Calendar c = Calendar.getInstance();
        int mHour = c.get(Calendar.HOUR_OF_DAY);
        int mMinute = c.get(Calendar.MINUTE);

        activity.hour = mHour;
        activity.minute = mMinute;

        // Worked examples: minute 7 gives temp 0, mod 7, so 15. Minute 30 gives temp 2, mod 0, so
        // it stays 30. At 23:50, temp 3, mod 5 gives 00:00, because the hour wraps modulo 24.
        int temp = (activity.minute) / 15;
        int mod = (activity.minute) % 15;

        // round the minute up to the next quarter hour
        if (temp == 0 && mod != 0) {
            activity.minute = 15;
        } else if (temp == 1 && mod != 0) {
            activity.minute = 30;
        } else if (temp == 2 && mod != 0) {
            activity.minute = 45;
        } else if (temp == 3 && mod != 0) {
            activity.minute = 0;
            activity.hour = (activity.hour + 1) % 24;
        }

        // Launch Time Picker Dialog
        CustomTimePickerDialog tpd = new CustomTimePickerDialog(v.getContext(), new InTimeSetListener(this), activity.hour, activity.minute, false);
        tpd.setTitle(R.string.select_intime);
        tpd.show();
    }
}
