// Stand-in for play-services-maps' UiSettings (the maps SDK needs Google Play services, which
// Robolectric lacks): keeps the map controls the app switches.
package com.google.android.gms.maps;

public final class UiSettings {
    private boolean mapToolbarEnabled = true;

    UiSettings() {
    }

    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbarEnabled = enabled;
    }

    public boolean isMapToolbarEnabled() {
        return mapToolbarEnabled;
    }
}
