/*
 * Handles the time picked in the in-time dialog. When the captured date string equals the date
 * field's text, a time earlier than the rounded current time is raised to that time with a toast.
 * The result is written to the in-time field and copied into the activity's outHour and outMinute.
 */
package com.calrano.evsp;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.calrano.application.EVSPSingleton;
import com.calrano.techperspect.R;

public class InTimeSetListener implements TimePickerDialog.OnTimeSetListener {

    public final InTimeClickListener clickListener;

    public InTimeSetListener(InTimeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onTimeSet(TimePicker view, int selectedHour, int selectedMinute) {
        // Example: with a rounded current time of 14:15, picking 13:40 gives 14:15, and picking
        // 14:05 keeps hour 14 but sets the minute to 15.
        if (clickListener.date.equals(clickListener.activity.date.getText().toString())) {
            if (selectedHour < clickListener.activity.hour) {
                selectedHour = clickListener.activity.hour;
                selectedMinute = clickListener.activity.minute;
                EVSPSingleton.getInstance().showToast(clickListener.activity.getResources().getString(R.string.canNotSelectPastTime));
            } else if (selectedHour == clickListener.activity.hour) {
                if (selectedMinute < clickListener.activity.minute) {
                    selectedMinute = clickListener.activity.minute;
                    EVSPSingleton.getInstance().showToast(clickListener.activity.getResources().getString(R.string.canNotSelectPastTime));
                }
            }
        }
        // The time goes to getTime as an unpadded "H:m" string, so 9:05 is passed as "9:5".
        clickListener.activity.inTime.setText(clickListener.activity.getTime(selectedHour + ":" + selectedMinute));

        clickListener.activity.outHour = selectedHour;
        clickListener.activity.outMinute = selectedMinute;
    }
}
