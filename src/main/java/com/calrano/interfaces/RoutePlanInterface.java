/*
 * A single callback that passes one Google Maps LatLng point to the implementer.
 */
package com.calrano.interfaces;

import androidx.annotation.Keep;

import com.google.android.gms.maps.model.LatLng;

@Keep
public interface RoutePlanInterface {
    void wayPointLatLng(LatLng waypoints);
}
