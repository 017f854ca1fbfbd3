package com.calrano.adapter;

import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.TimePicker;

/**
 * A TimePickerDialog whose minutes move in quarter hours, since bookings start and end on 00, 15,
 * 30 or 45. A minute in between is snapped to the next quarter in the direction it moved, so the
 * time handed to the listener is always a quarter hour.
 */
public class CustomTimePickerDialog extends TimePickerDialog {

    public static final int TIME_PICKER_INTERVAL = 15;
    private int lastMinute;

    public CustomTimePickerDialog(Context context, OnTimeSetListener listener, int hourOfDay, int minute, boolean is24HourView) {
        super(context, listener, hourOfDay, minute - minute % TIME_PICKER_INTERVAL, is24HourView);
        lastMinute = minute - minute % TIME_PICKER_INTERVAL;
    }

    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        if (minute % TIME_PICKER_INTERVAL != 0) {
            int snapped;
            if (lastMinute == 0 && minute > 45) {
                // Scrolled down past 00 into the previous hour's minutes.
                snapped = 45;
            } else if (minute > lastMinute) {
                snapped = (minute / TIME_PICKER_INTERVAL + 1) * TIME_PICKER_INTERVAL % 60;
            } else {
                snapped = minute / TIME_PICKER_INTERVAL * TIME_PICKER_INTERVAL;
            }
            view.setMinute(snapped);
            return;
        }
        lastMinute = minute;
        super.onTimeChanged(view, hourOfDay, minute);
    }
}
