// Stand-in for the MapmyIndia map SDK's user-location overlay (com.mmi.layers.UserLocationOverlay): the SDK is not
// served. The app only declares a field of this type; it draws nothing.
package com.weldazo.layers;

import android.graphics.Canvas;

import com.weldazo.MapView;

public class UserLocationOverlay extends Overlay {
    @Override
    public void draw(Canvas canvas, MapView mapView) {
    }
}
