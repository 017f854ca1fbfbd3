/*
 * Requests the charging stations along a route using parameters from the caller. The marker work
 * is passed to the route activity's UI thread from inside the background step.
 */
package com.calrano.routePlanner;

import com.google.gson.JsonObject;
import retrofit2.Response;
import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.model.ChargingStationInfoModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;


import java.util.ArrayList;
import java.util.List;


/**
 * Fetches the stations along a route. The UI work happens in doInBackground, not in onSuccess.
 */
public class FetchRouteStationsHandler implements BackgroundWorker.TaskHandler<Response<List<ChargingStationInfoModel>>> {

    public final JsonObject requestParams;
    public final AddStopForRouteActivity activity;
    public final int maxRetries;

    public FetchRouteStationsHandler(AddStopForRouteActivity activity, JsonObject requestParams, int maxRetries) {
        this.activity = activity;
        this.requestParams = requestParams;
        this.maxRetries = maxRetries;
    }

    @Override
    public void onError(Exception e) {
        EVSPSingleton.getInstance().showToast(activity.getResources().getString(R.string.oops));
    }

    @Override
    public Response<List<ChargingStationInfoModel>> doInBackground() throws Exception {
        // execute() blocks until the server answers. A non-2xx response leaves body() null instead
        // of throwing.
        Response<List<ChargingStationInfoModel>> responses = EVSPSingleton.getRestApi().RoutePlannerStationGet(requestParams).execute();
        List<ChargingStationInfoModel> models = responses.body();
        // A null body becomes an empty list, so a failed or empty response counts as a retry in
        // AddStationMarkersRunnable.
        if (models == null) {
            models = new ArrayList<>();
        }


        // runOnUiThread only queues the marker work when it is called from another thread.
        // doInBackground returns without waiting for it.
        activity.runOnUiThread(new AddStationMarkersRunnable(this, models));

        return responses;

    }

    @Override
    public void onSuccess(Response<List<ChargingStationInfoModel>> result) {
        result.code();
        int interval = Constants.LOCATION_INTERVAL;
    }
}
