// Stand-in for android-maps-utils' SphericalUtil, which is dropped from the build with the maps
// SDK it depends on (that needs Google Play services, which Robolectric lacks). Great-circle
// distance on a sphere of the Earth's mean radius, by the haversine formula.
package com.google.maps.android;

import com.google.android.gms.maps.model.LatLng;

public final class SphericalUtil {
    static final double EARTH_RADIUS = 6371009;

    private SphericalUtil() {
    }

    /** Metres between the two points along the great circle. */
    public static double computeDistanceBetween(LatLng from, LatLng to) {
        double lat1 = Math.toRadians(from.latitude);
        double lat2 = Math.toRadians(to.latitude);
        double sinDLat = Math.sin((lat2 - lat1) / 2);
        double sinDLng = Math.sin(Math.toRadians(to.longitude - from.longitude) / 2);
        double h = sinDLat * sinDLat + Math.cos(lat1) * Math.cos(lat2) * sinDLng * sinDLng;
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
