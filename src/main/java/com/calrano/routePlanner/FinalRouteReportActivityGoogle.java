package com.calrano.routePlanner;

import android.content.Intent;

import com.calrano.model.SaveRoutePlanModel;
import com.calrano.model.routePlannerModels.CustomRoutePlannerModel;

/**
 * Route report for a Google maps route. AddStopForRouteActivity opens it when the drive reaches
 * the end, with the route in "routeDetails" (start, destination and vehicle), the distance in
 * "totalTravelDistance" and the encoded route in "overview_polyline"; RoutePlannerAdapter opens it
 * for a saved plan with map type 1.
 */
public class FinalRouteReportActivityGoogle extends FinalRouteReportActivity {

    @Override
    public SaveRoutePlanModel newRoutePlan(Intent intent) {
        SaveRoutePlanModel model = newRoutePlan(1);
        if (intent.hasExtra("totalTravelDistance")) {
            model.setDistance(String.valueOf(intent.getDoubleExtra("totalTravelDistance", 0)));
        }
        model.setPolylineString(intent.getStringExtra("overview_polyline"));
        CustomRoutePlannerModel routeDetails = intent.getParcelableExtra("routeDetails");
        if (routeDetails != null) {
            if (routeDetails.getStartingLatLng() != null) {
                model.setSourceLat(String.valueOf(routeDetails.getStartingLatLng().latitude));
                model.setSourceLng(String.valueOf(routeDetails.getStartingLatLng().longitude));
            }
            if (routeDetails.getDestinationLatLng() != null) {
                model.setDestinationLat(String.valueOf(routeDetails.getDestinationLatLng().latitude));
                model.setDestinationLng(String.valueOf(routeDetails.getDestinationLatLng().longitude));
            }
            if (routeDetails.getVehicleModel() != null) {
                model.setModelId(routeDetails.getVehicleModel().getModelId());
                model.setModelName(routeDetails.getVehicleModel().getModelName());
            }
        }
        return model;
    }
}
