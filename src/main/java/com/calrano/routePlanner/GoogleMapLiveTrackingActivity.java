/*
 * Draws the planned route as a blue line on a Google map and moves to the device's position when
 * location is allowed. onCreate builds the container in code, places a SupportMapFragment in it
 * and asks for the map. All drawing waits for onMapReady, which reads
 * EVSPSingleton.selectedRouteLatLngList, so that list must be filled before this screen opens.
 */
package com.calrano.routePlanner;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.calrano.application.EVSPSingleton;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.utils.GetCurrentLocation;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.List;

/**
 * Live tracking for a planned route, opened from AddStopForRouteActivity. The map shows the route
 * chosen there (EVSPSingleton.selectedRouteLatLngList) and follows the device's own location.
 */
public class GoogleMapLiveTrackingActivity extends AppCompatActivity implements OnMapReadyCallback {
    public GoogleMap mMap;
    public GetCurrentLocation getCurrentLocation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EVSPSingleton.setTheme(this, PrefrenencesManager.getInstance(this).getThemeColor());
        FrameLayout mapContainer = new FrameLayout(this);
        // A view made in code has no id, and the fragment transaction below needs one to find its
        // container.
        mapContainer.setId(View.generateViewId());
        setContentView(mapContainer);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getCurrentLocation = new GetCurrentLocation(this);
        SupportMapFragment mapFragment = SupportMapFragment.newInstance();
        // commitNow attaches the fragment at once, before getMapAsync is called on it.
        getSupportFragmentManager().beginTransaction().replace(mapContainer.getId(), mapFragment).commitNow();
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        List<LatLng> route = EVSPSingleton.selectedRouteLatLngList;
        if (route != null && route.size() > 0) {
            // The line is 12 pixels wide, and geodesic draws each segment along the earth's curve.
            // The camera starts on the route's first point at zoom 14.
            mMap.addPolyline(new PolylineOptions().addAll(route).width(12).color(Color.BLUE).geodesic(true));
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(route.get(0), 14));
        }
        // The blue location dot needs a granted location permission; without it only the route
        // shows.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Enabling the location layer without the permission would throw a SecurityException,
            // which is why it sits inside this check.
            mMap.setMyLocationEnabled(true);
            if (getCurrentLocation.isLocationAvailable()) {
                // When a fix is already known, this animation to zoom 16 replaces the route-start
                // view; otherwise the camera stays on the route's start.
                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(getCurrentLocation.getLatLng(), 16));
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
