// Stand-in for android-maps-utils' DefaultClusterRenderer, dropped from the build with the maps
// SDK it depends on (that needs Google Play services, which Robolectric lacks). It draws each item
// as one marker on the stand-in map, calling onBeforeClusterItemRendered and onClusterItemRendered
// as the real renderer does, so subclasses can style the markers.
package com.google.maps.android.clustering.view;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class DefaultClusterRenderer<T extends ClusterItem> {
    private final GoogleMap map;
    private final Map<Marker, T> rendered = new LinkedHashMap<>();

    public DefaultClusterRenderer(Context context, GoogleMap map, ClusterManager<T> clusterManager) {
        this.map = map;
    }

    /** Default styling: the item's title and snippet. */
    protected void onBeforeClusterItemRendered(T item, MarkerOptions markerOptions) {
        if (item.getTitle() != null) {
            markerOptions.title(item.getTitle()).snippet(item.getSnippet());
        } else if (item.getSnippet() != null) {
            markerOptions.title(item.getSnippet());
        }
    }

    protected void onClusterItemRendered(T item, Marker marker) {
    }

    public T getClusterItem(Marker marker) {
        return rendered.get(marker);
    }

    /** Removes the markers this renderer drew. */
    public void onRemove() {
        for (Marker marker : rendered.keySet()) {
            marker.remove();
        }
        rendered.clear();
    }

    /** Stand-in step of ClusterManager.cluster(): redraws every item as its own marker. */
    public void renderItems(Collection<T> items) {
        onRemove();
        for (T item : items) {
            MarkerOptions options = new MarkerOptions().position(item.getPosition());
            if (item.getZIndex() != null) {
                options.zIndex(item.getZIndex());
            }
            onBeforeClusterItemRendered(item, options);
            Marker marker = map.addMarker(options);
            rendered.put(marker, item);
            onClusterItemRendered(item, marker);
        }
    }
}
