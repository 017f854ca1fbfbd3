// Stand-in for florent37's SingleDateAndTimePicker (com.github.florent37:singledateandtimepicker): the library is
// not served. A View holding an android DatePicker and TimePicker; getDate() is the chosen date and time, never
// earlier than the minimum date.
package com.github.florent37.singledateandtimepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Stacks the platform DatePicker and TimePicker rather than the library's scrolling wheels, so the
 * dialog looks and scrolls differently from the library even when it yields the same date.
 */
public class SingleDateAndTimePicker extends LinearLayout {
    private final DatePicker datePicker;
    private final TimePicker timePicker;
    private TimeZone timeZone = TimeZone.getDefault();
    private Date minDate;

    public SingleDateAndTimePicker(Context context) {
        this(context, null);
    }

    public SingleDateAndTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        datePicker = new DatePicker(context);
        timePicker = new TimePicker(context);
        addView(datePicker);
        addView(timePicker);
        setDefaultDate(new Date());
    }

    /** 12-hour clock with AM/PM, or 24-hour. */
    public void setIsAmPm(boolean amPm) {
        timePicker.setIs24HourView(!amPm);
    }

    public void setMinDate(Date date) {
        minDate = date;
        datePicker.setMinDate(date.getTime() - 1000);
    }

    public void setDefaultDate(Date date) {
        Calendar c = Calendar.getInstance(timeZone);
        c.setTime(date);
        datePicker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        timePicker.setHour(c.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(c.get(Calendar.MINUTE));
    }

    public void setTimeZone(TimeZone timeZone) {
        Date shown = getDate();
        this.timeZone = timeZone;
        setDefaultDate(shown);
    }

    public Date getDate() {
        Calendar c = Calendar.getInstance(timeZone);
        c.clear();
        c.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(), timePicker.getHour(), timePicker.getMinute());
        Date date = c.getTime();
        return minDate != null && date.before(minDate) ? minDate : date;
    }
}
