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
 * Runs a route station search off the UI thread.
 */
class RouteStationFetchHandler implements BackgroundWorker.TaskHandler<b0_2<List<ChargingStationInfoModel>>> {
    final MapMyIndiaShowEVStationOnRouteActivity activity;
    final n_2 params;
    final int wayPointCount;

    RouteStationFetchHandler(MapMyIndiaShowEVStationOnRouteActivity activity, n_2 params, int wayPointCount) {

        this.activity = activity;
        this.params = params;
        this.wayPointCount = wayPointCount;
    }

    @Override
    public void onError(Exception exception) {
        // A failed request only shows a toast and does not add to retryFetchStation, so it never
        // counts toward the no-station dialog.
        EVSPSingleton.getInstance().showToast(activity.getResources().getString(R.string.oops));
    }

    @Override
    public b0_2<List<ChargingStationInfoModel>> doInBackground() throws Exception {
        final b0_2<List<ChargingStationInfoModel>> resp = EVSPSingleton.getRestApi().RoutePlannerStationGet(params).execute();
        final List<ChargingStationInfoModel> list = resp.a();
        // Results are handed to the UI from here, before returning, so markers appear even though
        // onResult does nothing with them.
        activity.runOnUiThread(new StationFetchResultRunnable(this, list));
        return resp;
    }

    @Override
    public void onSuccess(b0_2<List<ChargingStationInfoModel>> result) {
        result.b();
        int locationInterval = Constants.LOCATION_INTERVAL;
    }
}
