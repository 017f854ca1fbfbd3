/*
 * Builds the charger-list request for the booking screen and starts it on a background worker. run
 * reads the station model and the date and in/out time fields of the BookChargerActivity, and
 * works out a start and end time in "yyyy-MM-dd HH:mm". It packs these with status, action,
 * organization, station ID and connector type into a JsonObject and hands that to
 * ChargersCallback. The callback performs the call and reads the activity and connector type back
 * from this loader's public fields.
 */
package com.calrano.evsp;

import com.calrano.application.EVSPSingleton;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import com.google.gson.JsonObject;
public class ChargerListLoader implements Runnable {
    public final BookChargerActivity activity;
    public final int connectorTypeId;

    public ChargerListLoader(BookChargerActivity activity, int connectorTypeId) {
        this.activity = activity;
        this.connectorTypeId = connectorTypeId;
    }

    @Override
    public void run() {

        JsonObject params = null;
        // The ActionID sent below is 3 when the station shows captive booking, otherwise 2.
        int captive = 2;
        if (activity.chargingStationInfoModel.isShowCaptiveBooking()) {
            captive = 3;
        } else {
            captive = 2;
        }

        Calendar c = Calendar.getInstance();
        // The current moment in "yyyy-MM-dd HH:mm" serves as the start time whenever either time
        // field is empty.
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        String todayTime = sdf1.format(c.getTime());

        String data1 = activity.inTime.getText().toString();
        String data2 = activity.outTime.getText().toString();

        // If anything in the try block throws, whatever values were assigned by then are sent as
        // they stand; with nothing assigned yet they are the raw time-field text.
        String StartDateTime = data1;
        String EndDateTime = data2;

        try {

            if (data1.length() != 0 && data2.length() != 0) {
                // Both times are filled: the date field is joined with each time and converted
                // from day-first "dd-MM-yyyy HH:mm" to year-first "yyyy-MM-dd HH:mm".
                StartDateTime = EVSPSingleton.convertDateFormat("dd-MM-yyyy HH:mm", "yyyy-MM-dd HH:mm", activity.date.getText().toString() + " " + activity.inTime.getText().toString());
                EndDateTime = EVSPSingleton.convertDateFormat("dd-MM-yyyy HH:mm", "yyyy-MM-dd HH:mm", activity.date.getText().toString() + " " + activity.outTime.getText().toString());

            } else {
                StartDateTime = String.valueOf(todayTime);
                // Moving the same Calendar forward makes the end exactly 10 minutes after the
                // start.
                c.add(Calendar.MINUTE,10);
                todayTime = sdf1.format(c.getTime());
                EndDateTime = String.valueOf(todayTime);
            }

            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());

            Date d1 = sdf.parse(activity.date.getText().toString());
            // Today is formatted and parsed back, so both Dates fall at midnight and compare equal
            // only on the same calendar day.
            Date d2 = sdf.parse(sdf.format(new Date()));

            // a day other than today is queried from midnight. On today's date the window set
            // above is kept: the chosen times, or with empty times from now to 10 minutes ahead
            // (at 14:00 it is 14:00 to 14:10).
            if (!d2.equals(d1)) {
                // Start and end are both midnight of the chosen day, so the window sent has zero
                // length.
                StartDateTime = EVSPSingleton.convertDateFormat("dd-MM-yyyy HH:mm", "yyyy-MM-dd HH:mm", activity.date.getText().toString() + " 00:00");
                EndDateTime = EVSPSingleton.convertDateFormat("dd-MM-yyyy HH:mm", "yyyy-MM-dd HH:mm", activity.date.getText().toString() + " 00:00");
            }

        } catch (Exception e) {
            // The exception is only printed, and the request is still built and sent.
            e.printStackTrace();
        }

        params = new JsonObject();
        params.addProperty("StatusID", 1);
        params.addProperty("ActionID", captive);
        params.addProperty("OrganizationId",
                PrefrenencesManager.getInstance(activity).getOrganizationId());
        params.addProperty("FilterKey",
                String.valueOf(activity.chargingStationInfoModel.getID()));
        params.addProperty("ConnectorId", connectorTypeId);
        params.addProperty("StartDateTime", StartDateTime);
        params.addProperty("EndDateTime", EndDateTime);

        // The worker shows the please-wait title while ChargersCallback runs; the callback
        // receives this loader so it can read activity and connectorTypeId.
        BackgroundWorker.createWithTitleRes(activity, R.string.please_wait,
                new ChargersCallback(this, params));
    }
}
