/*
 * Applies one station search result on the UI thread. An empty list increments the activity's
 * retryFetchStation and shows the no-station dialog when the count equals the number of requests
 * sent for the same way points; a non-empty list resets the count to 0 and adds a clickable marker
 * for each station. A station whose data can't be read is skipped without stopping the others.
 */
package com.calrano.routePlanner;

import app.image.GeoPoint;
import com.calrano.model.ChargingStationInfoModel;

import java.util.List;


class StationFetchResultRunnable implements Runnable {
    private final RouteStationFetchHandler fetchHandler;
    private final List stations;

    StationFetchResultRunnable(RouteStationFetchHandler fetchHandler, List stations) {
        this.fetchHandler = fetchHandler;
        this.stations = stations;
    }

    @Override
    public void run() {
        if (stations.size() == 0) {
            // every way point came back empty: tell the user
            int fetchStation = ++fetchHandler.activity.retryFetchStation;
            if (fetchStation == fetchHandler.wayPointCount) {
                fetchHandler.activity.noStationFoundOnTheRoute();
            }
        }
        if (stations.size() > 0) {
            fetchHandler.activity.retryFetchStation = 0;
            for (Object o : stations) {
                ChargingStationInfoModel chargingStationInfoModel = (ChargingStationInfoModel) o;
                try {
                    // A station with a marker code also zooms the map to 11 before its marker is
                    // added; a null marker code throws and that station is skipped.
                    if (chargingStationInfoModel.getMarkerCode().length() > 0) {
                        Double stationLatitude = Double.parseDouble(chargingStationInfoModel.getChargingStationLatitude());
                        Double stationLongitude = Double.parseDouble(chargingStationInfoModel.getChargingStationLongitude());
                        GeoPoint stationPoint = new GeoPoint(stationLatitude.doubleValue(), stationLongitude.doubleValue());
                        fetchHandler.activity.mMapView.setZoom(11);
                        fetchHandler.activity.addEVStationMarker(stationPoint, true, chargingStationInfoModel);
                    } else {
                        GeoPoint stationPoint = new GeoPoint(Double.parseDouble(chargingStationInfoModel.getChargingStationLatitude()), Double.parseDouble(chargingStationInfoModel.getChargingStationLongitude()));
                        fetchHandler.activity.addEVStationMarker(stationPoint, true, chargingStationInfoModel);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
