/*
 * Background task for one station search along the route. doInBackground runs the REST call
 * synchronously on the worker thread, replaces a null body with an empty list, and posts a
 * StationFetchResultRunnable to the UI thread carrying that list. The activity and the way-point
 * count are kept as fields so the runnable can update the activity's empty-reply counter and
 * markers. onError shows a generic toast.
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


class RouteStationFetchHandler implements BackgroundWorker.TaskHandler<Response<List<ChargingStationInfoModel>>> {
    final MapMyIndiaShowEVStationOnRouteActivity activity;
    final JsonObject params;
    /**
     * Number of requests sent for the same set of way points; the empty-reply counter is compared
     * with it.
     */
    final int wayPointCount;

    RouteStationFetchHandler(MapMyIndiaShowEVStationOnRouteActivity activity, JsonObject params, int wayPointCount) {

        this.activity = activity;
        this.params = params;
        this.wayPointCount = wayPointCount;
    }

    @Override
    public void onError(Exception exception) {
        // A failed request shows a toast only and does not change retryFetchStation, so it never
        // counts toward the no-station dialog.
        EVSPSingleton.getInstance().showToast(activity.getResources().getString(R.string.oops));
    }

    @Override
    public Response<List<ChargingStationInfoModel>> doInBackground() throws Exception {
        final Response<List<ChargingStationInfoModel>> resp = EVSPSingleton.getRestApi().RoutePlannerStationGet(params).execute();
        List<ChargingStationInfoModel> list = resp.body();
        // An empty list stands in for a missing body, so a bad reply counts as "no stations" in
        // the runnable.
        if (list == null) {
            list = new ArrayList<>();
        }
        // Results are handed to the UI from here, before returning, so markers appear even though
        // onSuccess does nothing with them.
        activity.runOnUiThread(new StationFetchResultRunnable(this, list));
        return resp;
    }

    @Override
    public void onSuccess(Response<List<ChargingStationInfoModel>> result) {
        result.code();
        int locationInterval = Constants.LOCATION_INTERVAL;
    }
}
