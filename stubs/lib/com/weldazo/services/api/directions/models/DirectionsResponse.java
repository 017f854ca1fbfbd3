// Stand-in for the MapmyIndia REST SDK's DirectionsResponse (com.mmi.services.api.directions.models): the SDK is
// not served. The routes of one directions answer.
package com.weldazo.services.api.directions.models;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class DirectionsResponse {
    public List<DirectionsRoute> routes = new ArrayList<>();

    public List<DirectionsRoute> routes() {
        return routes;
    }

    public static TypeAdapter<DirectionsResponse> typeAdapter(Gson gson) {
        return new Gson().getAdapter(DirectionsResponse.class);
    }
}
