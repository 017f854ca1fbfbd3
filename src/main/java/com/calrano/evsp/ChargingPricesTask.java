/*
 * Asks for charging prices over a 15-minute window that starts at the current time. The request is
 * keyed by the station, charger and charging point the activity holds, and the result is passed to
 * ChargingPricesHandler along with the slider value.
 */
package com.calrano.evsp;

import com.calrano.manager.PrefrenencesManager;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import com.google.gson.JsonObject;
public class ChargingPricesTask implements Runnable {

    public final InstantBookingActivity activity;
    /**
     * Slider value that ChargingPricesHandler passes to setSliderUI when prices arrive.
     */
    public final Integer value;

    public ChargingPricesTask(InstantBookingActivity activity, Integer value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void run() {

        Calendar calendar = Calendar.getInstance();
        // Minute precision with no seconds, unlike the yyyy-MM-dd HH:mm:ss times used in
        // ChargerDetailsHandler.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
        String now = sdf.format(calendar.getTime());

        String startTime = "", endTime = "";

        try {
            startTime = String.valueOf(now);
            // The window is always 15 minutes. For example, a start of 14:50 gives an end of
            // 15:05, and the date rolls over when the window crosses midnight.
            calendar.add(Calendar.MINUTE, 15);
            endTime = String.valueOf(sdf.format(calendar.getTime()));
        } catch (Exception e) {
            e.printStackTrace();
        }


        JsonObject request = new JsonObject();
        request.addProperty("ActionID", 2);
        request.addProperty("StatusID", 1);
        // These ids come from fields that ChargerDetailsHandler fills, so they are only meaningful
        // after that load has succeeded.
        request.addProperty("FilterKey", activity.chargingstationid);
        request.addProperty("ChargerId", activity.ChargerID);
        request.addProperty("ChargingPointId", activity.chargingPointId);
        request.addProperty("StartDateTime", startTime);
        request.addProperty("EndDateTime", endTime);
        request.addProperty("OrganizationId", PrefrenencesManager.getInstance(activity).getOrganizationId());

        BackgroundWorker.createWithTitleRes(activity, R.string.please_wait, new ChargingPricesHandler(this, request));
    }
}
