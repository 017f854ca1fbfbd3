/*
 * Holds one schedule slot read from JSON, with start and end time strings, a price and a booked
 * flag, plus client-side selection and tag flags. Its helpers parse slotInTime with the "HH:mm"
 * formatter into a Date, an hour or a minute. They fall back to the current time or 0 when the
 * text does not parse.
 */
package com.calrano.model;

import android.util.Log;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

@Keep
public class ViewScheduleModel implements Model {


    @SerializedName("SlotInTime")
    @Expose
    private String slotInTime;
    @SerializedName("SlotOutTime")
    @Expose
    private String slotOutTime;
    @SerializedName("Price")
    @Expose
    private Double price;
    @SerializedName("Booked")
    @Expose
    private Boolean booked;

    /**
     * Starts false, so getSelected gives false rather than null until it is set.
     */
    private Boolean isSelected = false;

    private boolean tag;

    private Date time;
    private Date SlotInDateTime;

    /**
     * SimpleDateFormat keeps parse state, so these formatters should not be used from two threads
     * at once.
     */
    SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
    SimpleDateFormat dateTimeformat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    public String getSlotInTime() {
        return slotInTime;
    }

    public void setSlotInTime(String slotInTime) {
        this.slotInTime = slotInTime;
    }

    public String getSlotOutTime() {
        return slotOutTime;
    }

    public void setSlotOutTime(String slotOutTime) {
        this.slotOutTime = slotOutTime;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Boolean getBooked() {
        return booked;
    }

    public void setBooked(Boolean booked) {
        this.booked = booked;
    }

    public Boolean getSelected() {
        return isSelected;
    }

    public void setSelected(Boolean selected) {
        isSelected = selected;
    }

    /**
     * Only the time is parsed, so the date part is 1 January 1970; for example, "09:30" gives
     * 09:30 on that day. A parse failure returns the current date and time.
     */
    public Date getDateObj()
    {
        Date date=new Date();
        try {
            date = format.parse(slotInTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public Date getSlotInDateTime() {
        return SlotInDateTime;
    }

    public void setSlotInDateTime(Date slotInDateTime) {
        SlotInDateTime = slotInDateTime;
    }

    /**
     * Reads slotInTime as HOUR_OF_DAY, so "14:45" gives 14. A parse failure also gives 0, the same
     * as midnight.
     */
    public int getHoursFromTime(String time)
    {
        Date date;
        try {
            date = format.parse(slotInTime);
            System.out.println(date);

            Calendar cal = Calendar.getInstance();
            cal.setTime(date);

            return cal.get(Calendar.HOUR_OF_DAY);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns the minute of slotInTime, not the hour, so "14:45" gives 45. A parse failure gives
     * 0.
     */
    public int getSlotStartHourFromTime()
    {
        Date date;
        try {
            date = format.parse(slotInTime);
            System.out.println(date);

            Calendar cal = Calendar.getInstance();
            cal.setTime(date);

            return cal.get(Calendar.MINUTE);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Drops seconds and milliseconds from the current time by formatting and reparsing it, so
     * 10:15:42.300 becomes 10:15:00.000. No slot field is read.
     */
    public Date getSlotDateTimeObj()
    {
        Date date=new Date();
        Calendar calendar=Calendar.getInstance();
        try {
            String strDate= dateTimeformat.format(calendar.getTime());
            date = dateTimeformat.parse(strDate);
            Log.e("getSlotDateTimeObj.. ",""+dateTimeformat.format(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public boolean isTag() {
        return tag;
    }

    public void setTag(boolean tag) {
        this.tag = tag;
    }

    @Override
    public Integer getID()
    {
        return null;
    }
}
