/*
 * Fetches instant charging prices on a background thread. On HTTP OK it stores the body on the
 * activity and redraws the slider with the value carried by ChargingPricesTask. onError and non-OK
 * codes show a toast. Exceptions thrown inside onSuccess are only logged.
 */
package com.calrano.evsp;

import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.model.ChargingStationPriceModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

import com.google.gson.JsonObject;
import retrofit2.Response;
public class ChargingPricesHandler implements BackgroundWorker.TaskHandler<Response<ChargingStationPriceModel>> {

    public final ChargingPricesTask task;
    public final JsonObject request;

    public ChargingPricesHandler(ChargingPricesTask task, JsonObject request) {
        this.task = task;
        this.request = request;
    }

    @Override
    public void onError(Exception e) {
        e.printStackTrace();
        EVSPSingleton.getInstance().showToast(task.activity.getResources().getString(R.string.oops));
    }

    @Override
    public Response<ChargingStationPriceModel> doInBackground() throws Exception {
        // Blocking call on the worker thread, and a non-2xx reply still returns a Response for
        // onSuccess to check.
        return EVSPSingleton.getRestApi().getInstantChargingPrices(request).execute();
    }

    @Override
    public void onSuccess(Response<ChargingStationPriceModel> response) {
        try {
            if (response.code() == Constants.RESULT_OK) {

                // Stored as returned, so a null body reaches setSliderUI as null.
                task.activity.chargingStationPriceModel = response.body();
                // Must follow the assignment above so that setSliderUI reads the newly fetched
                // prices.
                task.activity.setSliderUI(task.value);

            } else if (response.code() == Constants.Unauthorized) {
                EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
            } else {
                EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
            }
        } catch (Exception e) {
            // Unlike onError, a failure here shows no toast.
            e.printStackTrace();
        }
    }
}
