/*
 * Builds the model-list query for one manufacturer and starts its background call.
 * NewRegistrationActivity.getModelList hands this Runnable to checkInternet. run combines the
 * manufacturer id with the activity's current vehicleTypeId and productId, ActionID 2 and the
 * stored organization id. It then passes itself to ModelListCallback, which reads activity,
 * manufacturerId and spinner back.
 */
package com.calrano.evsp;

import android.widget.Spinner;

import com.calrano.manager.PrefrenencesManager;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

import com.google.gson.JsonObject;

public class ModelListRequest implements Runnable {
    public final NewRegistrationActivity activity;
    /**
     * When the reply arrives, this is compared with activity.selectedManufacturerId, so a late
     * reply for a replaced choice is dropped.
     */
    public final int manufacturerId;
    /**
     * The spinner that ModelListCallback fills with the returned model names.
     */
    public final Spinner spinner;

    public ModelListRequest(NewRegistrationActivity activity, int manufacturerId, Spinner spinner) {
        this.activity = activity;
        this.manufacturerId = manufacturerId;
        this.spinner = spinner;
    }

    @Override
    public void run() {
        JsonObject params = new JsonObject();
        params.addProperty("ManufacturerId", manufacturerId);
        params.addProperty("VehicleTypeId", activity.vehicleTypeId);
        params.addProperty("ProductId", activity.productId);
        params.addProperty("ActionID", 2);
        params.addProperty("OrganizationId", PrefrenencesManager.getInstance(activity).getOrganizationId());
        BackgroundWorker.createWithTitleRes(activity, R.string.please_wait, new ModelListCallback(this, params));
    }
}
