// Stand-in for the MapmyIndia map SDK's InfoWindow (com.mmi.layers.InfoWindow): the SDK is not served. Inflates
// the app's layout; a marker opens it as a child of the map above the marker, a tap on it closes it.
package com.weldazo.layers;

import android.graphics.PointF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.weldazo.MapView;

public class InfoWindow {
    private final View view;
    private MapView openOn;

    public InfoWindow(int layoutResId, MapView mapView) {
        view = LayoutInflater.from(mapView.getContext()).inflate(layoutResId, mapView, false);
        view.setOnClickListener(v -> close());
    }

    public View getView() {
        return view;
    }

    public void setBackgroundColor(int color) {
        view.setBackgroundColor(color);
    }

    void open(Marker marker, MapView mapView) {
        close();
        PointF p = mapView.toPixels(marker.getPosition());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = Math.max(0, (int) p.x);
        lp.topMargin = Math.max(0, (int) p.y);
        mapView.addView(view, lp);
        openOn = mapView;
    }

    void close() {
        if (openOn != null) openOn.removeView(view);
        openOn = null;
    }

    public static void closeAllInfoWindowsOn(MapView mapView) {
        for (Overlay o : mapView.getOverlays()) if (o instanceof Marker) ((Marker) o).closeInfoWindow();
    }
}
