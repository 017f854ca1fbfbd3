/*
 * Builds the charger details request from the activity's ChargerID and sequenceId plus the user,
 * organization and role ids kept in preferences, and starts ChargerDetailsHandler behind a
 * please-wait title. The handler then reads fetchVehicle to decide whether to load vehicles
 * afterwards.
 */
package com.calrano.evsp;

import com.calrano.manager.PrefrenencesManager;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

import com.google.gson.JsonObject;
public class ChargerDetailsTask implements Runnable {

    public final InstantBookingActivity activity;
    /**
     * When true, the handler calls getVehicle(true) for each success entry.
     */
    public final boolean fetchVehicle;

    public ChargerDetailsTask(InstantBookingActivity activity, boolean fetchVehicle) {
        this.activity = activity;
        this.fetchVehicle = fetchVehicle;
    }

    @Override
    public void run() {
        JsonObject request = new JsonObject();
        request.addProperty("StatusID", 1);
        request.addProperty("FilterKey", activity.ChargerID);
        request.addProperty("EmployeeId", PrefrenencesManager.getInstance(activity).getEmpID());
        request.addProperty("OrganizationId", PrefrenencesManager.getInstance(activity).getOrganizationId());
        // The sequence id goes out as the activity's string, while the handler compares it using
        // Integer.parseInt.
        request.addProperty("SquenceID", activity.sequenceId);
        request.addProperty("MasterRoleID", PrefrenencesManager.getInstance(activity).getMasterRoleId());


        BackgroundWorker.createWithTitleRes(activity, R.string.please_wait, new ChargerDetailsHandler(this, request));

    }
}
