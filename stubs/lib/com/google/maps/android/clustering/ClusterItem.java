// Stand-in for android-maps-utils' ClusterItem, dropped from the build with the maps SDK it
// depends on (that needs Google Play services, which Robolectric lacks): an item ClusterManager
// puts on the map.
package com.google.maps.android.clustering;

import com.google.android.gms.maps.model.LatLng;

public interface ClusterItem {
    LatLng getPosition();

    String getTitle();

    String getSnippet();

    default Float getZIndex() {
        return null;
    }
}
