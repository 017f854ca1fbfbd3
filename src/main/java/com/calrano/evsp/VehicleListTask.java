package com.calrano.evsp;

import com.calrano.manager.PrefrenencesManager;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

import request.RequestParams;

/**
 * Requests the stored employee's vehicles, with the EmpID as FilterKey. showWarning is used only
 * when a corporate user gets an empty list.
 */
public class VehicleListTask implements Runnable {

    public final InstantBookingActivity activity;
    public final boolean showWarning;

    public VehicleListTask(InstantBookingActivity activity, boolean showWarning) {
        this.activity = activity;
        this.showWarning = showWarning;
    }

    @Override
    public void run() {

        RequestParams request = new RequestParams();
        request.putInt("ActionID", 2);
        request.putInt("StatusID", 1);
        request.putString("FilterKey", PrefrenencesManager.getInstance(activity).getEmpID());

        request.putString("OrganizationId", PrefrenencesManager.getInstance(activity).getOrganizationId());


        request.putString("MasterRoleId", PrefrenencesManager.getInstance(activity).getMasterRoleId());
        request.putBoolean("IsApp", true);


        BackgroundWorker.createWithTitleRes(activity, R.string.please_wait, new VehicleListHandler(this, request));
    }
}
