// Stand-in for the MapmyIndia REST SDK's DirectionsRoute (com.mmi.services.api.directions.models): the SDK is not
// served. One route: encoded polyline (precision 6), distance in metres, duration in seconds.
package com.weldazo.services.api.directions.models;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

public class DirectionsRoute {
    public String geometry;
    public Double distance;
    public Double duration;

    public String geometry() {
        return geometry;
    }

    public Double distance() {
        return distance;
    }

    public Double duration() {
        return duration;
    }

    public static TypeAdapter<DirectionsRoute> typeAdapter(Gson gson) {
        return new Gson().getAdapter(DirectionsRoute.class);
    }
}
