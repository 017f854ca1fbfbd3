// Stand-in for play-services-maps' OnMapReadyCallback: the maps SDK needs Google Play services,
// which Robolectric lacks, so SupportMapFragment is a stand-in that hands out a stand-in map.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
