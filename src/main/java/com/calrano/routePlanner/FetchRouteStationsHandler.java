package com.calrano.routePlanner;

import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.model.ChargingStationInfoModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

import fb.n_2;

import java.util.List;

import kh.b0_2;

/**
 * Fetches the stations along a route. The UI work happens in doInBackground, not in onResult.
 */
public class FetchRouteStationsHandler implements BackgroundWorker.TaskHandler<b0_2<List<ChargingStationInfoModel>>> {

    public final n_2 requestParams;
    public final AddStopForRouteActivity activity;
    /**
     * Compared for equality with activity.retryFetchStation in AddStationMarkersRunnable.
     */
    public final int maxRetries;

    public FetchRouteStationsHandler(AddStopForRouteActivity activity, n_2 requestParams, int maxRetries) {
        this.activity = activity;
        this.requestParams = requestParams;
        this.maxRetries = maxRetries;
    }

    @Override
    public void onError(Exception e) {
        EVSPSingleton.getInstance().showToast(activity.getResources().getString(R.string.oops));
    }

    @Override
    public b0_2<List<ChargingStationInfoModel>> doInBackground() {
        b0_2<List<ChargingStationInfoModel>> responses = EVSPSingleton.getRestApi().RoutePlannerStationGet(requestParams).execute();
        // The list can be empty. It must not be null, because the runnable calls size() on it.
        List<ChargingStationInfoModel> models = responses.a();


        // Marker work is posted to the UI thread before the response is returned.
        activity.runOnUiThread(new AddStationMarkersRunnable(this, models));

        return responses;

    }

    @Override
    public void onSuccess(b0_2<List<ChargingStationInfoModel>> result) {
        result.b();
        int interval = Constants.LOCATION_INTERVAL;
    }
}
