/*
 * Builds the request for the signed-in employee's bookable vehicles, with the employee id as
 * FilterKey, the organization and role ids, and IsApp set to true. It runs the request through
 * VehicleListHandler behind a please-wait title.
 */
package com.calrano.evsp;

import com.calrano.manager.PrefrenencesManager;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

import com.google.gson.JsonObject;

public class VehicleListTask implements Runnable {

    public final InstantBookingActivity activity;
    /**
     * Passed to the handler, which only uses it when a corporate user gets an empty vehicle list.
     */
    public final boolean showWarning;

    public VehicleListTask(InstantBookingActivity activity, boolean showWarning) {
        this.activity = activity;
        this.showWarning = showWarning;
    }

    @Override
    public void run() {

        JsonObject request = new JsonObject();
        request.addProperty("ActionID", 2);
        request.addProperty("StatusID", 1);
        request.addProperty("FilterKey", PrefrenencesManager.getInstance(activity).getEmpID());

        request.addProperty("OrganizationId", PrefrenencesManager.getInstance(activity).getOrganizationId());


        request.addProperty("MasterRoleId", PrefrenencesManager.getInstance(activity).getMasterRoleId());
        request.addProperty("IsApp", true);


        BackgroundWorker.createWithTitleRes(activity, R.string.please_wait, new VehicleListHandler(this, request));
    }
}
