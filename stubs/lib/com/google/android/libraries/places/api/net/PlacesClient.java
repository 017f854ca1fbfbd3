// Stand-in for the Google Places SDK's PlacesClient (dropped from the build with the maps SDK,
// which needs Google Play services, missing under Robolectric); Places.createClient makes one.
package com.google.android.libraries.places.api.net;

import com.google.android.gms.tasks.Task;

public interface PlacesClient {
    Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request);
}
