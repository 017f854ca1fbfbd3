// Stand-in for the Google Places SDK's Places, dropped from the build with the maps SDK it depends
// on (that needs Google Play services, which Robolectric lacks). Autocomplete answers come from a
// prediction source that tests or the backend stand-in set with setPredictionSource; by default
// there are no predictions.
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.Collections;
import java.util.List;
import java.util.function.Function;

public final class Places {
    private static volatile boolean initialized;
    private static volatile Function<FindAutocompletePredictionsRequest, List<AutocompletePrediction>> predictionSource =
            request -> Collections.emptyList();

    private Places() {
    }

    public static void initializeWithNewPlacesApiEnabled(Context context, String apiKey) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static PlacesClient createClient(Context context) {
        if (!initialized) {
            throw new IllegalStateException("Places must be initialized first.");
        }
        return request -> Tasks.forResult(FindAutocompletePredictionsResponse.newInstance(predictionSource.apply(request)));
    }

    /** Stand-in hook: where findAutocompletePredictions takes its answers from; null restores none. */
    public static void setPredictionSource(Function<FindAutocompletePredictionsRequest, List<AutocompletePrediction>> source) {
        predictionSource = source != null ? source : request -> Collections.emptyList();
    }
}
