// Stand-in for the MapmyIndia REST SDK's MapmyIndiaDirections (com.mmi.services.api.directions): the SDK is not
// served and the routing service is outside. Answers through ServiceSource ("directions", with "origin",
// "destination", "waypoints" (List<Point>), "resource", "overview", "alternatives"); by default no routes.
package com.weldazo.services.api.directions;

import com.mapbox.geojson.Point;
import com.weldazo.services.ServiceSource;
import com.weldazo.services.api.directions.models.DirectionsResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Callback;

/**
 * In this stub, enqueueCall passes the collected options to ServiceSource under "directions" and
 * sends no request to the MapmyIndia routing service, unlike the SDK class, which queries that
 * service over the network.
 */
public class MapmyIndiaDirections {
    private final Map<String, Object> request;

    private MapmyIndiaDirections(Map<String, Object> request) {
        this.request = request;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void enqueueCall(Callback<DirectionsResponse> callback) {
        ServiceSource.call("directions", request, DirectionsResponse.class, DirectionsResponse::new).enqueue(callback);
    }

    public static class Builder {
        private final Map<String, Object> request = new HashMap<>();
        private final List<Point> waypoints = new ArrayList<>();

        public Builder origin(Point origin) {
            request.put("origin", origin);
            return this;
        }

        public Builder destination(Point destination) {
            request.put("destination", destination);
            return this;
        }

        public Builder addWaypoint(Point waypoint) {
            waypoints.add(waypoint);
            return this;
        }

        public Builder resource(String resource) {
            request.put("resource", resource);
            return this;
        }

        public Builder overview(String overview) {
            request.put("overview", overview);
            return this;
        }

        public Builder alternatives(Boolean alternatives) {
            request.put("alternatives", alternatives);
            return this;
        }

        public MapmyIndiaDirections build() {
            Map<String, Object> r = new HashMap<>(request);
            r.put("waypoints", new ArrayList<>(waypoints));
            return new MapmyIndiaDirections(r);
        }
    }
}
