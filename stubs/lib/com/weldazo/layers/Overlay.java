// Stand-in for the MapmyIndia map SDK's overlay base class (com.mmi.layers.Overlay): the SDK is not served.
// What MapView.getOverlays() holds: markers, paths, polygons; each draws itself when enabled.
package com.weldazo.layers;

import android.graphics.Canvas;

import com.weldazo.MapView;

public abstract class Overlay {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public abstract void draw(Canvas canvas, MapView mapView);
}
