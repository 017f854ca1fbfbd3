// Stand-in for the MapmyIndia map SDK's MapListener (com.mmi.events.MapListener): the SDK is not served.
// MapView calls onScroll when the user drags the map.
package com.weldazo.events;

public interface MapListener {
    boolean onScroll(ScrollEvent event);

    boolean onZoom(ZoomEvent event);
}
