package com.calrano.evsp;

import android.widget.Spinner;

import com.calrano.manager.PrefrenencesManager;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

import fb.n_2;

/**
 * Builds the model query from this manufacturer plus the activity's vehicle type and product, then
 * hands the result to ModelListHandler for the spinner.
 */
public class ManufacturerModelLoader implements Runnable {
    public final RegisterActivity activity;
    public final int manufacturerId;
    public final Spinner spinner;

    public ManufacturerModelLoader(RegisterActivity activity, int manufacturerId, Spinner spinner){
        this.activity = activity;
       this.manufacturerId = manufacturerId;
       this.spinner = spinner;
    }
    @Override
    public void run() {
        n_2 params = new n_2();
        params.v("ManufacturerId",manufacturerId);
        // vehicleTypeId and ProductId are read when run() executes, not when the loader is
        // constructed.
        params.v("VehicleTypeId",activity.vehicleTypeId);
        params.v("ProductId",activity.ProductId);
        params.v("ActionID",2);
        params.x("OrganizationId", PrefrenencesManager.getInstance(activity).getOrganizationId());
        BackgroundWorker.createWithTitleRes(activity,R.string.please_wait, new ModelListHandler(this, params));
    }
}
