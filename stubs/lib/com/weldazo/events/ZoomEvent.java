// Stand-in for the MapmyIndia map SDK's ZoomEvent (com.mmi.events.ZoomEvent): the SDK is not served.
// The map and its new zoom level.
package com.weldazo.events;

import com.weldazo.MapView;

public class ZoomEvent {
    public final MapView source;
    public final int zoomLevel;

    public ZoomEvent(MapView source, int zoomLevel) {
        this.source = source;
        this.zoomLevel = zoomLevel;
    }
}
