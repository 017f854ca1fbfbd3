// Stand-in for the MapmyIndia map SDK's MapView (com.mmi.MapView): the SDK is not served and its map is a
// renderer of remote tiles. This one is a real android ViewGroup that keeps the overlays, centre and zoom the app
// sets, draws its overlays on a blank background (Web Mercator), hands a tap on a marker to the marker's
// listener (performMarkerClick is that tap path) and a drag to the MapListener; open info windows are its
// children.
package com.weldazo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.weldazo.events.MapListener;
import com.weldazo.events.ScrollEvent;
import com.weldazo.layers.Marker;
import com.weldazo.layers.Overlay;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.image.GeoPoint;

public class MapView extends FrameLayout {
    private static final int MIN_ZOOM = 3, MAX_ZOOM = 18;
    private final List<Overlay> overlays = new CopyOnWriteArrayList<>();
    private GeoPoint center = new GeoPoint(0.0, 0.0);
    private int zoom = MIN_ZOOM;
    private MapListener mapListener;
    private float downX, downY;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public List<Overlay> getOverlays() {
        return overlays;
    }

    public void setCenter(GeoPoint point) {
        center = point;
        postInvalidate();
    }

    public void animateTo(GeoPoint point) {
        setCenter(point);
    }

    public GeoPoint getMapCenter() {
        return center;
    }

    public int getZoomLevel() {
        return zoom;
    }

    public void setZoom(int level) {
        zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, level));
        postInvalidate();
    }

    /** Centres the map on the points and takes the highest zoom at which they all fit in the view. */
    public void setBounds(List<GeoPoint> points) {
        if (points == null || points.isEmpty()) return;
        double n = -90, s = 90, e = -180, w = 180;
        for (GeoPoint p : points) {
            n = Math.max(n, p.getLatitude()); s = Math.min(s, p.getLatitude());
            e = Math.max(e, p.getLongitude()); w = Math.min(w, p.getLongitude());
        }
        center = new GeoPoint((n + s) / 2, (e + w) / 2);
        int width = getWidth() > 0 ? getWidth() : 1080, height = getHeight() > 0 ? getHeight() : 1920;
        int z = MAX_ZOOM;
        while (z > MIN_ZOOM && ((mercX(e, z) - mercX(w, z)) > width || (mercY(s, z) - mercY(n, z)) > height)) z--;
        zoom = z;
        postInvalidate();
    }

    public void setMapListener(MapListener listener) {
        mapListener = listener;
    }

    public void onStart() {
    }

    public void onStop() {
    }

    /** Screen position of a point at the current centre and zoom. */
    public PointF toPixels(GeoPoint p) {
        return new PointF((float) (mercX(p.getLongitude(), zoom) - mercX(center.getLongitude(), zoom)) + getWidth() / 2f,
                (float) (mercY(p.getLatitude(), zoom) - mercY(center.getLatitude(), zoom)) + getHeight() / 2f);
    }

    /** A user's tap on the marker: its listener gets it, or without one the marker shows its info window. */
    public boolean performMarkerClick(Marker marker) {
        Marker.OnMarkerClickListener l = marker.getOnMarkerClickListener();
        if (l != null) return l.onMarkerClick(marker, this);
        marker.showInfoWindow();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Overlay o : overlays) if (o.isEnabled()) o.draw(canvas, this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX(); downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            float dx = ev.getX() - downX, dy = ev.getY() - downY, slop = 24 * getResources().getDisplayMetrics().density;
            if (Math.hypot(dx, dy) < slop) {
                for (int i = overlays.size() - 1; i >= 0; i--) {
                    Overlay o = overlays.get(i);
                    if (o instanceof Marker && ((Marker) o).getPosition() != null) {
                        PointF p = toPixels(((Marker) o).getPosition());
                        if (Math.hypot(p.x - ev.getX(), p.y - ev.getY()) < slop) return performMarkerClick((Marker) o);
                    }
                }
            } else {
                double size = 256 * Math.pow(2, zoom);
                double x = mercX(center.getLongitude(), zoom) - dx, y = mercY(center.getLatitude(), zoom) - dy;
                double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / size))));
                center = new GeoPoint(Math.max(-85, Math.min(85, lat)), x / size * 360 - 180);
                postInvalidate();
                if (mapListener != null) mapListener.onScroll(new ScrollEvent(this, (int) dx, (int) dy));
            }
        }
        return true;
    }

    private static double mercX(double lng, int z) {
        return (lng + 180) / 360 * 256 * Math.pow(2, z);
    }

    private static double mercY(double lat, int z) {
        double r = Math.toRadians(Math.max(-85, Math.min(85, lat)));
        return (1 - Math.log(Math.tan(r) + 1 / Math.cos(r)) / Math.PI) / 2 * 256 * Math.pow(2, z);
    }
}
