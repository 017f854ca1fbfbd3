// Stand-in for play-services-maps' Projection (the maps SDK needs Google Play services, which
// Robolectric lacks). The app only asks for it (GoogleMap.getProjection) and reads nothing.
package com.google.android.gms.maps;

public final class Projection {
    Projection() {
    }
}
