// Stand-in for the MapmyIndia REST SDK's DirectionsError (com.mmi.services.api.directions.models): the SDK is not served.
// Only the Gson adapter that the copied AutoValueGson_* factories ask for; the app reads no field of it.
package com.weldazo.services.api.directions.models;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

public class DirectionsError {
    public static TypeAdapter<DirectionsError> typeAdapter(Gson gson) {
        return new Gson().getAdapter(DirectionsError.class);
    }
}
