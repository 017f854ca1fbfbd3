// Stand-in for play-services-maps' BitmapDescriptor (the maps SDK needs Google Play services,
// which Robolectric lacks): records which image a marker was given, for tests to read.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final int resourceId;
    private final Bitmap bitmap;
    private final Float hue;

    BitmapDescriptor(int resourceId, Bitmap bitmap, Float hue) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
        this.hue = hue;
    }

    /** The drawable id given to fromResource, or 0. */
    public int getResourceId() {
        return resourceId;
    }

    /** The bitmap given to fromBitmap, or null. */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /** The hue given to defaultMarker (HUE_RED for no argument), or null. */
    public Float getHue() {
        return hue;
    }
}
