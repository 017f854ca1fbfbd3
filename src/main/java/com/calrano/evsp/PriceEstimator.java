/*
 * Builds the price-estimate request for one charger and charging point and starts PriceCallback on
 * a background worker with an empty message. Status and action are fixed at 1 and 2. Station ID,
 * organization ID and the start and end times come from the activity.
 */
package com.calrano.evsp;

import com.calrano.application.EVSPSingleton;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.CommonFilterModel;
import com.calrano.utils.BackgroundWorker;

public class PriceEstimator implements Runnable {


    public final BookChargerActivity activity;
    public final int chargerId;
    public final int chargingPointId;

    public PriceEstimator(BookChargerActivity activity, int chargerId, int chargingPointId) {
        this.activity = activity;
        this.chargerId = chargerId;
        this.chargingPointId = chargingPointId;

    }

    @Override
    public void run() {
        CommonFilterModel filterModel = new CommonFilterModel();
        filterModel.setStatusID(1);
        filterModel.setActionID(2);
        filterModel.setFilterKey(String.valueOf(activity.chargingStationInfoModel.getID()));
        // The stored organization ID must be numeric text; otherwise Long.parseLong throws before
        // any request is started.
        filterModel.setOrganizationId(Long.parseLong(PrefrenencesManager.getInstance(activity).getOrganizationId()));
        filterModel.setChargerId(String.valueOf(chargerId));

        // Only the date is converted to year-first; each time field is appended as typed, with no
        // midnight or 10-minute fallback like ChargerListLoader's.
        String temp = EVSPSingleton.convertDateFormat("dd-MM-yyyy", "yyyy-MM-dd", activity.date.getText().toString());
        filterModel.setStartDateTime(temp+ " "+ activity.inTime.getText().toString());
        filterModel.setEndDateTime(temp+ " "+ activity.outTime.getText().toString());
        filterModel.setChargingPointID(chargingPointId);

        BackgroundWorker.createWithMessage(activity, "", new PriceCallback(this, filterModel));
    }

}
