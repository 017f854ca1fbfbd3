/*
 * Builds the model-lookup parameters from the chosen manufacturer and the activity's current
 * vehicle type, product and stored organization id. It then hands them with a ModelListHandler to
 * BackgroundWorker under a please-wait title.
 */
package com.calrano.evsp;

import android.widget.Spinner;

import com.calrano.manager.PrefrenencesManager;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

import com.google.gson.JsonObject;

public class ManufacturerModelLoader implements Runnable {
    public final RegisterActivity activity;
    /**
     * Kept so the handler can drop a reply once the activity's manuId no longer matches it.
     */
    public final int manufacturerId;
    public final Spinner spinner;

    public ManufacturerModelLoader(RegisterActivity activity, int manufacturerId, Spinner spinner){
        this.activity = activity;
       this.manufacturerId = manufacturerId;
       this.spinner = spinner;
    }
    @Override
    public void run() {
        JsonObject params = new JsonObject();
        params.addProperty("ManufacturerId",manufacturerId);
        // vehicleTypeId and ProductId are read when run executes, not when the loader is built.
        params.addProperty("VehicleTypeId",activity.vehicleTypeId);
        params.addProperty("ProductId",activity.ProductId);
        params.addProperty("ActionID",2);
        params.addProperty("OrganizationId", PrefrenencesManager.getInstance(activity).getOrganizationId());
        BackgroundWorker.createWithTitleRes(activity,R.string.please_wait, new ModelListHandler(this, params));
    }
}
