// Stand-in for the MapmyIndia map SDK's Marker (com.mmi.layers.Marker): the SDK is not served. Keeps its position,
// icon, title, related object, info window and click listener; MapView hands a tap on it to the listener.
package com.weldazo.layers;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;

import com.weldazo.MapView;

import app.image.GeoPoint;

public class Marker extends Overlay {
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker, MapView mapView);
    }

    private final MapView mapView;
    private GeoPoint position;
    private Drawable icon;
    private String title;
    private Object relatedObject;
    private InfoWindow infoWindow;
    private OnMarkerClickListener listener;

    public Marker(MapView mapView) {
        this.mapView = mapView;
    }

    public void setPosition(GeoPoint position) {
        this.position = position;
    }

    public GeoPoint getPosition() {
        return position;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setRelatedObject(Object relatedObject) {
        this.relatedObject = relatedObject;
    }

    public Object getRelatedObject() {
        return relatedObject;
    }

    public void setInfoWindow(InfoWindow infoWindow) {
        this.infoWindow = infoWindow;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.listener = listener;
    }

    public OnMarkerClickListener getOnMarkerClickListener() {
        return listener;
    }

    public void showInfoWindow() {
        if (infoWindow != null && position != null) infoWindow.open(this, mapView);
    }

    public void closeInfoWindow() {
        if (infoWindow != null) infoWindow.close();
    }

    public void remove(MapView mapView) {
        closeInfoWindow();
        mapView.getOverlays().remove(this);
        mapView.postInvalidate();
    }

    @Override
    public void draw(Canvas canvas, MapView mapView) {
        if (icon == null || position == null) return;
        PointF p = mapView.toPixels(position);
        int w = icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : 48, h = icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : 48;
        icon.setBounds((int) p.x - w / 2, (int) p.y - h, (int) p.x + w / 2, (int) p.y);
        icon.draw(canvas);
    }
}
