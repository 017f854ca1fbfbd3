// Stand-in for play-services-maps' GoogleMap: the real map needs Google Play services, which
// Robolectric lacks. This one draws nothing; it keeps what the app sets (markers, circles,
// polylines, camera, UI settings, listeners), has public reads for tests, and performMarkerClick /
// performInfoWindowClick / performMapClick, which hand a user's tap to the app's listeners the
// way the real map does.
package com.google.android.gms.maps;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    private static final float MIN_ZOOM = 2f;
    private static final float MAX_ZOOM = 21f;

    private final SupportMapFragment fragment;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), MIN_ZOOM, 0, 0);
    private boolean myLocationEnabled;
    private boolean idlePosted;
    private OnMarkerClickListener markerClickListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private OnCameraIdleListener cameraIdleListener;
    private OnMapClickListener mapClickListener;
    private OnMapLoadedCallback mapLoadedCallback;

    GoogleMap(SupportMapFragment fragment) {
        this.fragment = fragment;
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public final Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(markers, options);
        markers.add(marker);
        return marker;
    }

    public final Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(circles, options);
        circles.add(circle);
        return circle;
    }

    public final Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(polylines, options);
        polylines.add(polyline);
        return polyline;
    }

    /** Removes every marker, circle and polyline; listeners and camera stay. */
    public final void clear() {
        markers.clear();
        circles.clear();
        polylines.clear();
    }

    public final void moveCamera(CameraUpdate update) {
        camera = apply(update);
        postIdle();
    }

    public final void animateCamera(CameraUpdate update) {
        animateCamera(update, 0, null);
    }

    /** Moves at once; the callback and the idle listener hear of it on the main looper. */
    public final void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        camera = apply(update);
        if (callback != null) {
            handler.post(callback::onFinish);
        }
        postIdle();
    }

    public final CameraPosition getCameraPosition() {
        return camera;
    }

    public final UiSettings getUiSettings() {
        return uiSettings;
    }

    public final Projection getProjection() {
        return new Projection();
    }

    public final void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public final boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public final void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public final void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    public final void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    /** The stand-in has nothing to render, so it reports loaded on the main looper, once. */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        mapLoadedCallback = callback;
        handler.post(() -> {
            OnMapLoadedCallback loaded = mapLoadedCallback;
            mapLoadedCallback = null;
            if (loaded != null) {
                loaded.onMapLoaded();
            }
        });
    }

    /** Stand-in read for tests: the markers on the map, in the order they were added. */
    public final List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    /** Stand-in read for tests: the circles on the map. */
    public final List<Circle> getCircles() {
        return new ArrayList<>(circles);
    }

    /** Stand-in read for tests: the polylines on the map. */
    public final List<Polyline> getPolylines() {
        return new ArrayList<>(polylines);
    }

    /**
     * Stand-in hook for tests: a user taps the marker. The marker click listener goes first; when
     * there is none or it returns false, the map does its default, showing the marker's info window
     * and centring the camera on it. Returns what the listener returned.
     */
    public final boolean performMarkerClick(Marker marker) {
        if (!markers.contains(marker) || !marker.isVisible()) {
            throw new IllegalArgumentException("marker is not shown on this map");
        }
        if (markerClickListener != null && markerClickListener.onMarkerClick(marker)) {
            return true;
        }
        marker.showInfoWindow();
        animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
        return false;
    }

    /** Stand-in hook for tests: a user taps the shown info window of the marker. */
    public final void performInfoWindowClick(Marker marker) {
        if (!markers.contains(marker) || !marker.isInfoWindowShown()) {
            throw new IllegalArgumentException("marker has no info window shown on this map");
        }
        if (infoWindowClickListener != null) {
            infoWindowClickListener.onInfoWindowClick(marker);
        }
    }

    /** Stand-in hook for tests: a user taps the map away from markers; info windows close. */
    public final void performMapClick(LatLng latLng) {
        for (Marker marker : markers) {
            marker.hideInfoWindow();
        }
        if (mapClickListener != null) {
            mapClickListener.onMapClick(latLng);
        }
    }

    private void postIdle() {
        if (idlePosted) {
            return;
        }
        idlePosted = true;
        handler.post(() -> {
            idlePosted = false;
            if (cameraIdleListener != null) {
                cameraIdleListener.onCameraIdle();
            }
        });
    }

    private CameraPosition apply(CameraUpdate update) {
        LatLng target = update.target != null ? update.target : camera.target;
        float zoom = update.zoom != null ? update.zoom : camera.zoom;
        if (update.bounds != null) {
            target = mercatorCenter(update.bounds);
            zoom = fitZoom(update.bounds, update.padding);
        }
        return new CameraPosition(target, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom)), camera.tilt, camera.bearing);
    }

    /** Largest zoom at which the bounds fit the map view less padding (256-dp world tiles). */
    private float fitZoom(LatLngBounds bounds, int padding) {
        View view = fragment.getView();
        DisplayMetrics metrics = view != null ? view.getResources().getDisplayMetrics() : Resources.getSystem().getDisplayMetrics();
        // Before layout the view has no size; the screen's is used instead.
        int width = view != null && view.getWidth() > 0 ? view.getWidth() : metrics.widthPixels;
        int height = view != null && view.getHeight() > 0 ? view.getHeight() : metrics.heightPixels;
        double tile = 256.0 * metrics.density;
        double lngSpan = bounds.northeast.longitude - bounds.southwest.longitude;
        double lngFraction = (lngSpan < 0 ? lngSpan + 360.0 : lngSpan) / 360.0;
        double latFraction = (mercatorY(bounds.northeast.latitude) - mercatorY(bounds.southwest.latitude)) / (2 * Math.PI);
        double zoomX = log2(Math.max(1, width - 2 * padding) / (tile * lngFraction));
        double zoomY = log2(Math.max(1, height - 2 * padding) / (tile * latFraction));
        return (float) Math.min(zoomX, zoomY);
    }

    private static LatLng mercatorCenter(LatLngBounds bounds) {
        double y = (mercatorY(bounds.northeast.latitude) + mercatorY(bounds.southwest.latitude)) / 2;
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(y))), bounds.getCenter().longitude);
    }

    private static double mercatorY(double latitude) {
        double lat = Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latitude)));
        return Math.log(Math.tan(Math.PI / 4 + lat / 2));
    }

    private static double log2(double x) {
        return Math.log(x) / Math.log(2);
    }
}
