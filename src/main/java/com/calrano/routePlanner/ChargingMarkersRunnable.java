/*
 * Draws one map marker per charging station and then a circle around the search point. It must run
 * on the UI thread, which ChargingLocationsTask arranges through runOnUiThread. A null list draws
 * nothing, not even the circle. An empty list resets the map through setMapDataAgain and shows a
 * toast, then still draws the circle. Each marker carries its station model as its tag, so the
 * activity's marker and info-window listeners can open the offers sheet.
 */
package com.calrano.routePlanner;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.calrano.application.EVSPSingleton;
import com.calrano.model.ChargingStationInfoModel;
import com.google.android.gms.maps.model.LatLng;


import java.util.List;

public class ChargingMarkersRunnable implements Runnable {
    public final ChargingLocationsTask task;
    /**
     * Raw list; its elements are cast to ChargingStationInfoModel only while iterating.
     */
    public final List stations;

    public ChargingMarkersRunnable(ChargingLocationsTask task, List list) {
        this.task = task;
        this.stations = list;
    }

    @Override
    public void run() {
        if (this.stations != null) {
            if (this.stations.size() == 0) {
                task.activity.setMapDataAgain();
                EVSPSingleton.getInstance().showToast("No Charging Station on this route. Please try other route");
            }

            for (ChargingStationInfoModel model : (List<ChargingStationInfoModel>) this.stations) {
                try {
                    Marker marker;
                    int markerCodeLength = model.getMarkerCode().length();
                    // A non-empty marker code gets a bitmap rendered from the activity's shared
                    // custom marker view, with the code as text. Otherwise a drawable resource
                    // chosen by the model is used. A null code throws here and is caught below,
                    // skipping that station.
                    if (markerCodeLength > 0) {
                        marker = task.activity.mMap.addMarker(new MarkerOptions()
                                .position(new LatLng(Double.parseDouble(model.getChargingStationLatitude()), Double.parseDouble(model.getChargingStationLongitude())))
                                .title(model.getChargingStationName())
                                .snippet((model.getAmenitiesOffer() != null) ? model.getAmenitiesOffer().size() + " Offers" : "0 Offers")
                                .icon(BitmapDescriptorFactory.fromBitmap(task.activity.getMarkerBitmapFromView(task.activity.mCustomMarkerView,
                                        model.showMapHollowMarkerColor(), model.getMarkerCode(), model.getMarkerColor()))));
                    } else {
                        marker = task.activity.mMap.addMarker(new MarkerOptions()
                                .position(new LatLng(Double.parseDouble(model.getChargingStationLatitude()), Double.parseDouble(model.getChargingStationLongitude())))
                                .title(model.getChargingStationName())
                                .snippet((model.getAmenitiesOffer() != null) ? model.getAmenitiesOffer().size() + " Offers" : "0 Offers")
                                .icon(BitmapDescriptorFactory.fromResource(model.showMapMarkerColor())));
                    }
                    // The tag stored here is what the activity's click listeners read back to find
                    // the station.
                    if (marker != null) {
                        marker.showInfoWindow();
                        marker.setTag(model);
                    }

                } catch (Exception e) {
                    // A failure for one station, such as a latitude Double.parseDouble cannot read
                    // or a bad colour, skips only that station, and the loop goes on.
                    e.printStackTrace();
                }
            }

            // Runs after the loop whether or not any marker was added, including after the
            // empty-list reset.
            task.activity.setCircle(task.location);


        }
    }
}
