// Stand-in for the MapmyIndia map SDK's PathOverlay (com.mmi.layers.PathOverlay), a route line: the SDK is not
// served. Keeps its points, colour, width, title and snippet and draws the line on the map.
package com.weldazo.layers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import com.weldazo.MapView;

import java.util.ArrayList;
import java.util.List;

import app.image.GeoPoint;

public class PathOverlay extends Overlay {
    private List<GeoPoint> points = new ArrayList<>();
    private int color;
    private float width;
    private String title, snippet;
    private InfoWindow infoWindow;

    public PathOverlay(Context context) {
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setPoints(List<GeoPoint> points) {
        this.points = new ArrayList<>(points);
    }

    public List<GeoPoint> getPoints() {
        return points;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public void setInfoWindow(InfoWindow infoWindow) {
        this.infoWindow = infoWindow;
    }

    @Override
    public void draw(Canvas canvas, MapView mapView) {
        Path path = new Path();
        for (GeoPoint g : points) {
            PointF p = mapView.toPixels(g);
            if (path.isEmpty()) path.moveTo(p.x, p.y); else path.lineTo(p.x, p.y);
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(width);
        canvas.drawPath(path, paint);
    }
}
