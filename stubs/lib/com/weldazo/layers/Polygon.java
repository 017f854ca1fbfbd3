// Stand-in for the MapmyIndia map SDK's Polygon (com.mmi.layers.Polygon), which the app uses as a circle: the
// SDK is not served. Keeps its points and colours and fills them on the map.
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

public class Polygon extends Overlay {
    private List<GeoPoint> points = new ArrayList<>();
    private float strokeWidth;
    private int strokeColor, fillColor;

    public Polygon(Context context) {
    }

    /** 60 points on the circle of the given radius (metres) around the centre. */
    public static ArrayList<GeoPoint> pointsAsCircle(GeoPoint center, double radiusInMeters) {
        ArrayList<GeoPoint> circle = new ArrayList<>();
        double d = radiusInMeters / 6371000.0, lat = Math.toRadians(center.getLatitude()), lng = Math.toRadians(center.getLongitude());
        for (int deg = 0; deg < 360; deg += 6) {
            double b = Math.toRadians(deg);
            double lat2 = Math.asin(Math.sin(lat) * Math.cos(d) + Math.cos(lat) * Math.sin(d) * Math.cos(b));
            double lng2 = lng + Math.atan2(Math.sin(b) * Math.sin(d) * Math.cos(lat), Math.cos(d) - Math.sin(lat) * Math.sin(lat2));
            circle.add(new GeoPoint(Math.toDegrees(lat2), Math.toDegrees(lng2)));
        }
        return circle;
    }

    public void setPoints(List<GeoPoint> points) {
        this.points = new ArrayList<>(points);
    }

    public List<GeoPoint> getPoints() {
        return points;
    }

    public void setStrokeWidth(float width) {
        strokeWidth = width;
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
    }

    public void setFillColor(int color) {
        fillColor = color;
    }

    @Override
    public void draw(Canvas canvas, MapView mapView) {
        if (points.isEmpty()) return;
        Path path = new Path();
        for (GeoPoint g : points) {
            PointF p = mapView.toPixels(g);
            if (path.isEmpty()) path.moveTo(p.x, p.y); else path.lineTo(p.x, p.y);
        }
        path.close();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(fillColor);
        canvas.drawPath(path, paint);
        if (strokeWidth > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(strokeColor);
            canvas.drawPath(path, paint);
        }
    }
}
