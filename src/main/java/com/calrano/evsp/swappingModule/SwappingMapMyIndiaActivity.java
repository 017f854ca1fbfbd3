package com.calrano.evsp.swappingModule;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.calrano.application.EVSPSingleton;
import com.calrano.evsp.ChargingStationInfo;
import com.calrano.evsp.ChargingStationInfoOCPI;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.ChargingStationInfoModel;
import com.calrano.utils.GetCurrentLocation;
import com.weldazo.MapView;
import com.weldazo.MapmyIndiaMapView;
import com.weldazo.layers.Marker;

import java.util.ArrayList;

import app.image.GeoPoint;

/**
 * The swapping stations on a MapmyIndia map, the MapmyIndia counterpart of MapsActivity for
 * SwappingFilterActiviy's results ("filterChargingStation", with "fromOtherActivity" and
 * "filterData") and the screen SwapBatteryActivity returns to after a swap. A tapped station opens
 * its detail screen, as on MapMyIndiaActivity.
 */
public class SwappingMapMyIndiaActivity extends AppCompatActivity implements Marker.OnMarkerClickListener {
    public MapmyIndiaMapView mapMyIndiaMapView;
    public MapView mMapView;
    public boolean fromOtherActivity = false;
    public ArrayList<ChargingStationInfoModel> filterChargingStation = new ArrayList<>();
    public GetCurrentLocation getCurrentLocation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EVSPSingleton.setTheme(this, PrefrenencesManager.getInstance(this).getThemeColor());
        mapMyIndiaMapView = new MapmyIndiaMapView(this);
        setContentView(mapMyIndiaMapView);
        mMapView = mapMyIndiaMapView.getMapView();
        getCurrentLocation = new GetCurrentLocation(this);

        fromOtherActivity = getIntent().getBooleanExtra("fromOtherActivity", false);
        if (fromOtherActivity && getIntent().getSerializableExtra("filterChargingStation") != null) {
            filterChargingStation = (ArrayList<ChargingStationInfoModel>) getIntent().getSerializableExtra("filterChargingStation");
        }

        ArrayList<GeoPoint> points = new ArrayList<>();
        for (ChargingStationInfoModel station : filterChargingStation) {
            try {
                GeoPoint point = new GeoPoint(Double.parseDouble(station.getChargingStationLatitude()),
                        Double.parseDouble(station.getChargingStationLongitude()));
                Marker marker = new Marker(mMapView);
                marker.setPosition(point);
                marker.setTitle(station.getChargingStationName());
                marker.setRelatedObject(station);
                marker.setOnMarkerClickListener(this);
                mMapView.getOverlays().add(marker);
                points.add(point);
            } catch (Exception e) {
                // A station without parsable coordinates gets no marker.
                e.printStackTrace();
            }
        }
        if (points.size() > 0) {
            mMapView.setBounds(points);
        } else if (getCurrentLocation.isLocationAvailable()) {
            mMapView.setCenter(new GeoPoint(getCurrentLocation.getLatitude(), getCurrentLocation.getLongitude()));
            mMapView.setZoom(12);
        }
        mMapView.postInvalidate();
    }

    @Override
    public boolean onMarkerClick(Marker marker, MapView mapView) {
        if (marker.getRelatedObject() instanceof ChargingStationInfoModel) {
            ChargingStationInfoModel station = (ChargingStationInfoModel) marker.getRelatedObject();
            Intent intent;
            // Stations with a party id are roaming (OCPI) stations, as on MapMyIndiaActivity.
            if (station.getPartyId() != null && station.getPartyId().length() > 0) {
                intent = new Intent(this, ChargingStationInfoOCPI.class);
            } else {
                intent = new Intent(this, ChargingStationInfo.class);
            }
            intent.putExtra("stationInfo", station);
            startActivity(intent);
        }
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        mMapView.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mMapView.onStop();
    }
}
