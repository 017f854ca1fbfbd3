// Stand-in for the MapmyIndia map SDK's ScrollEvent (com.mmi.events.ScrollEvent): the SDK is not served.
// The map and how far it was dragged.
package com.weldazo.events;

import com.weldazo.MapView;

public class ScrollEvent {
    public final MapView source;
    public final int x, y;

    public ScrollEvent(MapView source, int x, int y) {
        this.source = source;
        this.x = x;
        this.y = y;
    }
}
