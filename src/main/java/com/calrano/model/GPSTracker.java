/*
 * Returns a device location, preferring one stored through setLocation and otherwise asking a new
 * GetCurrentLocation built from the held Context. getCurrentLatLngObject reads that helper, so
 * getLocation must first run with no stored location, or the helper is still null. The latitude
 * and longitude fields are filled only by their own setters.
 */
package com.calrano.model;

import android.content.Context;
import android.location.Location;

import androidx.annotation.Keep;

import com.calrano.utils.GetCurrentLocation;
import com.google.android.gms.maps.model.LatLng;

@Keep
public class GPSTracker {

    public Context context;
    GetCurrentLocation currentLocation;

    public GPSTracker(Context context) {

        this.context = context;
    }

    private Location location;
    private double latitude;
    private double longitude;

    public LatLng getCurrentLatLngObject(){
        return currentLocation.getLatLng();
    }

    public double getLatitude() {
        return latitude;
    }

    public Location getLocation() {
        if (location != null)
            return location;
        currentLocation = new GetCurrentLocation(context);
        // The requested result is returned but not stored, so each call builds a new helper until
        // setLocation supplies a value.
        return currentLocation.requestLocation();
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
