/*
 * Puts one map marker on the route activity for each station returned by a route search, and
 * tracks empty results against a retry limit. FetchRouteStationsHandler posts it to the UI thread
 * and it reads and writes the activity through that handler. An empty list raises the activity's
 * retry counter. A non-empty list shows the station card, resets the counter and schedules a
 * HideStationCardRunnable for each station.
 */
package com.calrano.routePlanner;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import android.os.Handler;
import android.view.View;

import com.calrano.model.ChargingStationInfoModel;
import com.google.android.gms.maps.model.LatLng;


import java.util.List;

public class AddStationMarkersRunnable implements Runnable {
    public final FetchRouteStationsHandler handler;
    public final List stations;

    public AddStationMarkersRunnable(FetchRouteStationsHandler handler, List stations) {
        this.handler = handler;
        this.stations = stations;
    }

    @Override
    public void run() {
        // Only the call that brings the counter exactly to maxRetries reports that no station was
        // found and hides the card. Later empty results keep counting without reporting again.
        if (stations.size() == 0) {
            handler.activity.retryFetchStation++;
            if (handler.activity.retryFetchStation == handler.maxRetries) {
                handler.activity.noStationFoundOnTheRoute();
                handler.activity.select_one_stationCardView.setVisibility(View.GONE);
            }
            handler.requestParams.get("FilterKey").getAsInt();
        }
        if (stations.size() > 0) {
            handler.activity.select_one_stationCardView.setVisibility(View.VISIBLE);
            for (ChargingStationInfoModel chargingStationInfoModels : (List<ChargingStationInfoModel>) stations) {
                // Resetting inside the loop still leaves the counter at 0 once any station is
                // listed.
                handler.activity.retryFetchStation = 0;

                try {
                    // Stations with a marker code get an icon drawn from the activity's custom
                    // marker view. Stations without one get a drawable resource chosen by the
                    // model.
                    if (chargingStationInfoModels.getMarkerCode().length() > 0) {
                        handler.activity.markers = handler.activity.mMap.addMarker(new MarkerOptions()
                                .position(new LatLng(Double.parseDouble(chargingStationInfoModels.getChargingStationLatitude()), Double.parseDouble(chargingStationInfoModels.getChargingStationLongitude())))
                                .title(chargingStationInfoModels.getChargingStationName()).icon(BitmapDescriptorFactory.fromBitmap(handler.activity.getMarkerBitmapFromView(handler.activity.mCustomMarkerView,
                                        chargingStationInfoModels.showMapHollowMarkerColor(),
                                        chargingStationInfoModels.getMarkerCode(),
                                        chargingStationInfoModels.getMarkerColor()))));
                        // The tag lets the activity find the station's model from a tapped marker.
                        // markers always holds the marker added last.
                        handler.activity.markers.setTag(chargingStationInfoModels);
                        handler.activity.markerArrayList.add(handler.activity.markers);

                    } else {
                        handler.activity.markers = handler.activity.mMap.addMarker(new MarkerOptions()
                                .position(new LatLng(Double.parseDouble(chargingStationInfoModels.getChargingStationLatitude()), Double.parseDouble(chargingStationInfoModels.getChargingStationLongitude())))
                                .title(chargingStationInfoModels.getChargingStationName()).icon(BitmapDescriptorFactory.fromResource(chargingStationInfoModels.showMapMarkerColor())));
                        handler.activity.markers.setTag(chargingStationInfoModels);
                        handler.activity.markerArrayList.add(handler.activity.markers);

                    }
                    // A Handler made with no argument posts to the current thread's Looper, which
                    // is the UI thread here. Each station schedules its own hide, so N stations
                    // hide the card N times, all about 7 s later.
                    Handler ha = new Handler();
                    ha.postDelayed(new HideStationCardRunnable(this), 7000);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
