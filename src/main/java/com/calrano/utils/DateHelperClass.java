package com.calrano.utils;

import androidx.annotation.Keep;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Turns the booking start and end date-times the server sends ("yyyy-MM-dd HH:mm:ss" or
 * "yyyy-MM-dd'T'HH:mm:ss") into the time shown on the booking screens ("HH:mm"). Text in any
 * other form is shown as it is.
 */
@Keep
public class DateHelperClass {

    private static final String[] INPUT_PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss"};

    public String formatStartTime(String startTime) {
        return formatTime(startTime);
    }

    public String formatEndTime(String endTime) {
        return formatTime(endTime);
    }

    private String formatTime(String dateTime) {
        if (dateTime == null) {
            return "";
        }
        for (String pattern : INPUT_PATTERNS) {
            try {
                Date date = new SimpleDateFormat(pattern, Locale.ENGLISH).parse(dateTime);
                return new SimpleDateFormat("HH:mm", Locale.ENGLISH).format(date);
            } catch (ParseException ignored) {
            }
        }
        return dateTime;
    }
}
