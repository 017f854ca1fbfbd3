// Stand-in for the MapmyIndia map SDK's MapmyIndiaMapView (com.mmi.MapmyIndiaMapView): the SDK is not served.
// The layout widget that holds the map; a real android ViewGroup so layouts inflate it, with one MapView child.
package com.weldazo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapmyIndiaMapView extends FrameLayout {
    private final MapView mapView;

    public MapmyIndiaMapView(Context context) {
        this(context, null);
    }

    public MapmyIndiaMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mapView = new MapView(context);
        addView(mapView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public MapView getMapView() {
        return mapView;
    }
}
