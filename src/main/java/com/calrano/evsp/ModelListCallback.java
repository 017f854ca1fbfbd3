/*
 * Applies a vehicle-model list reply to the model spinner for the manufacturer chosen on the
 * registration screen. doInBackground returns the decoded body, and onSuccess casts it to a model
 * list. onSuccess discards the list if the user has since picked another manufacturer; otherwise
 * it rebuilds the activity's modelNames behind the placeholder and installs a fresh adapter on the
 * spinner named by the request. vehicleModels and modelNames stay parallel with an offset of one,
 * because modelNames keeps the placeholder at index 0.
 */
package com.calrano.evsp;

import android.widget.ArrayAdapter;

import com.calrano.application.EVSPSingleton;
import com.calrano.model.VehicleModelDetailsModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

import com.google.gson.JsonObject;

import java.util.List;

public class ModelListCallback implements BackgroundWorker.TaskHandler {
    public final ModelListRequest request;
    public final JsonObject params;

    public ModelListCallback(ModelListRequest request, JsonObject params) {
        this.request = request;
        this.params = params;
    }

    @Override
    public void onError(Exception e) {
        e.printStackTrace();
        EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
    }

    @Override
    public Object doInBackground() throws Exception {
        // Only the body is returned, so a non-success status reaches onSuccess as a null body and
        // lands in the toast branch below.
        return EVSPSingleton.getRestApi().GetModelByVehicleType(params).execute().body();
    }

    @Override
    public void onSuccess(Object result) {
        try {
            // A reply for a manufacturer that is no longer chosen is dropped.
            if (request.manufacturerId != request.activity.selectedManufacturerId)
                return;
            request.activity.vehicleModels = (List<VehicleModelDetailsModel>) result;
            if (request.activity.vehicleModels != null) {
                if (request.activity.vehicleModels.size() > 0) {
                    // The names follow only the placeholder, whatever an earlier reply added.
                    request.activity.clearData();
                    for (int i = 0; i < request.activity.vehicleModels.size(); i++) {
                        request.activity.modelNames.add(request.activity.vehicleModels.get(i).getModelName());
                    }
                    // A new adapter is built over the rebuilt names and set on the request's
                    // spinner, so the spinner shows the placeholder followed by one entry per
                    // model.
                    request.activity.modelAdapter = new ArrayAdapter(request.activity, R.layout.box_spinner, request.activity.modelNames);
                    request.activity.modelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    request.spinner.setAdapter(request.activity.modelAdapter);
                    for (int i = 0; i < request.activity.vehicleModels.size(); i++) {
                        if (request.activity.vehicleModels.get(i).getModelId() == request.activity.preselectedModelId) {
                            // Spinner position is the list index plus one for the placeholder.
                            // With models [id 7, id 9] and preselectedModelId 9, the loop selects
                            // position 2.
                            request.spinner.setSelection(i + 1);
                        }
                    }
                } else {
                    // An empty list still replaces the adapter, so the spinner shows only the
                    // placeholder and none of the models left from an earlier manufacturer.
                    request.activity.clearData();
                    request.activity.modelAdapter = new ArrayAdapter(request.activity, R.layout.box_spinner, request.activity.modelNames);
                    request.activity.modelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    request.spinner.setAdapter(request.activity.modelAdapter);
                }
            } else {
                EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
            }
        } catch (Exception e) {

        }
    }
}
