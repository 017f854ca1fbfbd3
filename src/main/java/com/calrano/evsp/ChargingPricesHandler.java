package com.calrano.evsp;

import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.model.ChargingStationPriceModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

import request.RequestParams;

import api.ApiResponse;

/**
 * On success, stores the price model and redraws the slider with the task's value. Any other code
 * only shows a toast and leaves the previous price model in place.
 */
public class ChargingPricesHandler implements BackgroundWorker.TaskHandler<ApiResponse<ChargingStationPriceModel>> {

    public final ChargingPricesTask task;
    public final RequestParams request;

    public ChargingPricesHandler(ChargingPricesTask task, RequestParams request) {
        this.task = task;
        this.request = request;
    }

    @Override
    public void onError(Exception e) {
        e.printStackTrace();
        EVSPSingleton.getInstance().showToast(task.activity.getResources().getString(R.string.oops));
    }

    @Override
    public ApiResponse<ChargingStationPriceModel> doInBackground() {
        return EVSPSingleton.getRestApi().getInstantChargingPrices(request).execute();
    }

    @Override
    public void onSuccess(ApiResponse<ChargingStationPriceModel> response) {
        try {
            if (response.getCode() == Constants.RESULT_OK) {

                task.activity.chargingStationPriceModel = response.getData();
                // The model is stored before setSliderUI so that the slider reads the new prices.
                task.activity.setSliderUI(task.value);

            } else if (response.getCode() == Constants.Unauthorized) {
                EVSPSingleton.getInstance().showToast(response.getCode() + " " + response.getMessage());
            } else {
                EVSPSingleton.getInstance().showToast(response.getCode() + " " + response.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
