package com.calrano.evsp;

import android.widget.ArrayAdapter;

import com.calrano.application.EVSPSingleton;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * Fetches the models for the loader's manufacturer and fills loader.spinner on the activity.
 */
public class ModelListHandler implements BackgroundWorker.TaskHandler {
    public final ManufacturerModelLoader loader;
    public final JsonObject params;
    public ModelListHandler(ManufacturerModelLoader loader, JsonObject params){
        this.loader = loader;
        this.params = params;
    }
    @Override
    public void onError(Exception ex) {
        ex.printStackTrace();
        EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
    }

    @Override
    public Object doInBackground() throws Exception {
        // Only body() of the executed call is returned and no status is checked. A null here reaches
        // onSuccess and shows the toast.
        return EVSPSingleton.getRestApi().GetModelByVehicleType(params).execute().body();
    }

    @Override
    public void onSuccess(Object response) {
        try{
            // A reply for a manufacturer that is no longer chosen is dropped.
            if (loader.manufacturerId != loader.activity.manuId)
                return;
            loader.activity.modelDetailsModelList = (List) response;
            if (loader.activity.modelDetailsModelList != null) {
                if (loader.activity.modelDetailsModelList.size() > 0) {
                    // The names follow only the placeholder, whatever an earlier reply added.
                    loader.activity.clearData();
                    for (int i = 0; i < loader.activity.modelDetailsModelList.size(); i++) {
                        loader.activity.modelList.add(loader.activity.modelDetailsModelList.get(i).getModelName());
                    }
                    loader.activity.modelAdapter =
                            new ArrayAdapter<String>(loader.activity, R.layout.box_spinner, loader.activity.modelList);
                    loader.activity.modelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    loader.spinner.setAdapter(loader.activity.modelAdapter);

                    for (int i = 0; i < loader.activity.modelDetailsModelList.size(); i++) {
                        if (loader.activity.modelDetailsModelList.get(i).getModelId() == loader.activity.finalModelId) {
                            // clearData above leaves only the placeholder before the names, so
                            // model i sits at spinner position i + 1. If several models match,
                            // the last one wins.
                            loader.spinner.setSelection(i + 1);
                        }

                    }
                } else {
                    // An empty result clears the activity's data and still rebuilds the adapter on
                    // modelList.
                    loader.activity.clearData();
                    loader.activity.modelAdapter =
                            new ArrayAdapter<String>(loader.activity, R.layout.box_spinner, loader.activity.modelList);
                    loader.activity.modelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    loader.spinner.setAdapter(loader.activity.modelAdapter);
                }

            }else {
                EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");

            }

        }catch (Exception e){

        }


    }
}
