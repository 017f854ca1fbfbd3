/*
 * Fetches charging stations near a location on a BackgroundWorker thread and hands them to
 * GoogleMapRouteActivity's map. doInBackground runs the call, then posts a ChargingMarkersRunnable
 * with the response body to the UI thread. Marker drawing therefore starts from the worker method,
 * not from onSuccess.
 */
package com.calrano.routePlanner;

import com.google.gson.JsonObject;
import retrofit2.Response;
import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.model.ChargingStationInfoModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;
import com.google.android.gms.maps.model.LatLng;



import java.util.List;

public class ChargingLocationsTask implements BackgroundWorker.TaskHandler<Response<List<ChargingStationInfoModel>>> {
    public final JsonObject params;
    public final GoogleMapRouteActivity activity;
    /**
     * Centre of the station search; ChargingMarkersRunnable passes it to setCircle once markers
     * are placed.
     */
    public final LatLng location;

    public ChargingLocationsTask(GoogleMapRouteActivity activity, JsonObject params, LatLng location) {
        this.activity = activity;
        this.params = params;
        this.location = location;
    }


    @Override
    public Response<List<ChargingStationInfoModel>> doInBackground() throws Exception {
        // execute() blocks this worker thread. Retrofit's body() is null for a non-2xx response,
        // and ChargingMarkersRunnable then draws nothing.
        Response<List<ChargingStationInfoModel>> response = EVSPSingleton.getRestApi().geoLoactionAmenitiesGet(params).execute();
        List<ChargingStationInfoModel> list = response.body();
        activity.runOnUiThread(new ChargingMarkersRunnable(this, list));
        return response;
    }

    @Override
    public void onError(Exception e) {
        EVSPSingleton.getInstance().showToast(activity.getResources().getString(R.string.oops));
    }

    @Override
    public void onSuccess(Response<List<ChargingStationInfoModel>> response) {
        int resultCode = response.code();
        int interval = Constants.LOCATION_INTERVAL;

    }
}
