/*
 * Reads calendar fields from Date values and compares dates by calendar day. The instance getters
 * all build a Calendar through getCalendar in the zone returned by getTimeZone, while the two
 * static methods use the JVM default zone instead.
 */
package app.datepicker;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class CalendarHelper {

    public TimeZone timeZone = TimeZone.getDefault();

    public CalendarHelper() {
        this.timeZone = TimeZone.getDefault();
    }

    // Compares two dates by day only, ignoring the time of day
    public static int compareDays(Date d1, Date d2) {
        // Both dates are cut to midnight first. So 09:00 and 23:00 on the same day compare as 0,
        // and any time on an earlier day gives a negative result.
        Date newD1 = truncateToDay(d1);
        Date newD2 = truncateToDay(d2);

        return newD1.compareTo(newD2);
    }

    public static Date truncateToDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        return calendar.getTime();
    }

    /**
     * Every field getter goes through this method. Seconds and milliseconds are zeroed but minutes
     * are kept, so none of the day, hour, minute or month fields read from it change.
     */
    public Calendar getCalendar(Date date) {
        Calendar calendar = Calendar.getInstance(getTimeZone());
        calendar.setTime(date);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar;
    }

    public int getDayOfMonth(Date date) {
        return getCalendar(date).get(Calendar.DAY_OF_MONTH);
    }

    public int getHour(Date date) {
        return getCalendar(date).get(Calendar.HOUR);
    }

    /**
     * For 15:30, 24-hour mode returns 15 and 12-hour mode returns 3. At 12:00 the 12-hour value is
     * 0, not 12.
     */
    public int getHourForMode(Date date, boolean is24HMode) {
        if (is24HMode) {
            return getCalendar(date).get(Calendar.HOUR_OF_DAY);
        } else {
            return getHour(date);
        }
    }

    public int getHourOf12(Date date) {
        return getCalendar(date).get(Calendar.HOUR);
    }

    public int getMinute(Date date) {
        return getCalendar(date).get(Calendar.MINUTE);
    }

    public int getMonth(Date date) {
        return getCalendar(date).get(Calendar.MONTH);
    }

    // Falls back to the default time zone when none is set
    public TimeZone getTimeZone() {
        if (timeZone == null) {
            return TimeZone.getDefault();
        }
        return timeZone;
    }

    public void setTimeZone(TimeZone timeZone) {
        this.timeZone = timeZone;
    }

    public Date getNow() {
        Calendar calendar = Calendar.getInstance(getTimeZone());
        return calendar.getTime();
    }
}
