// Stand-in for the MapmyIndia REST SDK's WalkingOptions (com.mmi.services.api.directions): the SDK is not served.
// Only the Gson adapter that the copied AutoValueGson_* factories ask for; the app reads no field of it.
package com.weldazo.services.api.directions;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

public class WalkingOptions {
    public static TypeAdapter<WalkingOptions> typeAdapter(Gson gson) {
        return new Gson().getAdapter(WalkingOptions.class);
    }
}
