/*
 * Part of the backend stand-in (see BackendStandIn): the map web services the app calls over HTTP
 * (Google's directions, place autocomplete and geocoding web APIs), served from the stand-in's
 * root address (the app reads it from the system property "calrano.maps.baseUrl"), each answering
 * from the stand-in's in-memory state and the request. There is no road network here: a route runs straight
 * between its points (an alternative bends out at each leg's middle), sampled every kilometre, with
 * its length as the distance, a duration at an average speed, and Google's encoded polyline
 * format. Place predictions are the seed's "places" and stations whose names hold the typed text;
 * geocoding finds the place so named, or the one nearest to a position (GeocoderStandIn asks it
 * for the device's geocoder).
 */
package com.calrano.backend;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.maps.android.PolyUtil;
import com.google.maps.android.SphericalUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static com.calrano.backend.BackendStandIn.obj;
import static com.calrano.backend.BackendStandIn.ok;

final class GoogleRoutes {
    /** Average driving speed the durations assume, km/h. */
    private static final double SPEED = 60;
    /** How far an alternative route bends out at a leg's middle, as a share of the leg's length. */
    private static final double[] BENDS = {0, 0.15, -0.15};

    private GoogleRoutes() {
    }

    static void register(BackendStandIn b) {
        // Routes from origin through the waypoints ("lat,lng|lat,lng|") to destination; alternatives
        // (only without waypoints, as Google does) when asked.
        b.route("maps/api/directions/json", c -> {
            List<double[]> stops = new ArrayList<>();
            stops.add(latLng(c.str("origin")));
            if (c.str("waypoints") != null)
                for (String w : c.str("waypoints").split("\\|")) if (!w.isBlank()) stops.add(latLng(w));
            stops.add(latLng(c.str("destination")));
            if (stops.contains(null)) return ok(obj("status", "NOT_FOUND", "routes", new JsonArray()));
            int count = "true".equals(c.str("alternatives")) && stops.size() == 2 ? BENDS.length : 1;
            JsonArray routes = new JsonArray();
            for (int r = 0; r < count; r++) routes.add(route(stops, BENDS[r]));
            return ok(obj("status", "OK", "routes", routes));
        });
        // Predictions: the places and stations whose text holds the input.
        b.route("maps/api/place/autocomplete/json", c -> {
            String input = c.str("input") == null ? "" : c.str("input").toLowerCase(Locale.ROOT).trim();
            JsonArray predictions = new JsonArray();
            for (JsonObject p : places(b)) {
                String name = p.get("name").getAsString();
                int at = name.toLowerCase(Locale.ROOT).indexOf(input);
                JsonArray matched = new JsonArray();
                matched.add(obj("offset", at, "length", input.length()));
                if (!input.isEmpty() && at >= 0) predictions.add(obj("description", name, "matched_substrings", matched));
            }
            return ok(obj("status", predictions.size() == 0 ? "ZERO_RESULTS" : "OK", "predictions", predictions));
        });
        // Geocoding: the place named by "address", or the one nearest to "latlng".
        b.route("maps/api/geocode/json", c -> {
            double[] at = latLng(c.str("latlng"));
            String address = c.str("address") == null ? "" : c.str("address").toLowerCase(Locale.ROOT).trim();
            // Nearest first by position; by name, the same name before one that only holds the text.
            JsonObject best = null;
            double bestScore = Double.MAX_VALUE;
            for (JsonObject p : places(b)) {
                String name = p.get("name").getAsString().toLowerCase(Locale.ROOT);
                double score = at != null ? meters(at, new double[]{p.get("lat").getAsDouble(), p.get("lng").getAsDouble()})
                        : name.equals(address) ? 0 : !address.isEmpty() && name.contains(address) ? 1 : Double.MAX_VALUE;
                if (score < bestScore) {
                    best = p;
                    bestScore = score;
                }
            }
            JsonArray results = new JsonArray();
            if (best != null) {
                String[] parts = best.get("name").getAsString().split(", ");
                JsonArray components = new JsonArray();
                components.add(obj("long_name", parts[0], "types", types("point_of_interest")));
                components.add(obj("long_name", parts[parts.length - 1], "types", types("locality")));
                results.add(obj("formatted_address", best.get("name"), "address_components", components,
                        "geometry", obj("location", obj("lat", best.get("lat"), "lng", best.get("lng")))));
            }
            return ok(obj("status", results.size() == 0 ? "ZERO_RESULTS" : "OK", "results", results));
        });
    }

    /** The named places the map services know: the seed's places and the stations, as {name, lat, lng}. */
    private static List<JsonObject> places(BackendStandIn b) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : b.list("places")) {
            JsonObject p = e.getAsJsonObject();
            out.add(obj("name", p.get("AreaName"), "lat", p.get("Latitude").getAsDouble(), "lng", p.get("Longitude").getAsDouble()));
        }
        for (JsonElement e : b.list("stations")) {
            JsonObject s = e.getAsJsonObject();
            out.add(obj("name", s.get("ChargingStationName").getAsString() + ", " + s.get("ChargingStationAddress").getAsString(),
                    "lat", s.get("ChargingStationLatitude").getAsDouble(), "lng", s.get("ChargingStationLongitude").getAsDouble()));
        }
        return out;
    }

    private static JsonArray types(String type) {
        JsonArray a = new JsonArray();
        a.add(type);
        return a;
    }

    private static double[] latLng(String text) {
        String[] parts = text == null ? new String[0] : text.split(",");
        try {
            return parts.length == 2 ? new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** One route through the stops: a leg between each two, bent out by the given share at its middle. */
    private static JsonObject route(List<double[]> stops, double bend) {
        JsonArray legs = new JsonArray();
        List<double[]> all = new ArrayList<>();
        for (int i = 0; i + 1 < stops.size(); i++) {
            double[] from = stops.get(i), to = stops.get(i + 1);
            List<double[]> corners = new ArrayList<>();
            corners.add(from);
            if (bend != 0) {
                // Perpendicular offset in degrees, scaled so it is bend times the leg's length.
                double dLat = to[0] - from[0], dLng = to[1] - from[1];
                corners.add(new double[]{(from[0] + to[0]) / 2 - dLng * bend, (from[1] + to[1]) / 2 + dLat * bend});
            }
            corners.add(to);
            JsonArray steps = new JsonArray();
            double legMeters = 0;
            for (int k = 0; k + 1 < corners.size(); k++) {
                List<double[]> line = sample(corners.get(k), corners.get(k + 1));
                double meters = length(line);
                legMeters += meters;
                steps.add(obj("distance", distance(meters), "duration", duration(meters), "start_location", location(line.get(0)),
                        "end_location", location(line.get(line.size() - 1)), "polyline", obj("points", encode(line)), "travel_mode", "DRIVING"));
                all.addAll(all.isEmpty() ? line : line.subList(1, line.size()));
            }
            legs.add(obj("distance", distance(legMeters), "duration", duration(legMeters), "start_location", location(from),
                    "end_location", location(to), "steps", steps));
        }
        return obj("legs", legs, "overview_polyline", obj("points", encode(all)));
    }

    /** Points from one end to the other about every kilometre, both ends included. */
    private static List<double[]> sample(double[] from, double[] to) {
        int n = Math.max(1, (int) Math.ceil(meters(from, to) / 1000));
        List<double[]> line = new ArrayList<>();
        for (int i = 0; i <= n; i++)
            line.add(new double[]{from[0] + (to[0] - from[0]) * i / n, from[1] + (to[1] - from[1]) * i / n});
        return line;
    }

    private static double length(List<double[]> line) {
        double m = 0;
        for (int i = 1; i < line.size(); i++) m += meters(line.get(i - 1), line.get(i));
        return m;
    }

    private static double meters(double[] a, double[] b) {
        return SphericalUtil.computeDistanceBetween(new LatLng(a[0], a[1]), new LatLng(b[0], b[1]));
    }

    private static JsonObject location(double[] p) {
        return obj("lat", p[0], "lng", p[1]);
    }

    /** Google's distance text: metres below 1 km, one decimal below 100 km, whole km above. */
    private static JsonObject distance(double meters) {
        String text = meters < 1000 ? Math.round(meters) + " m"
                : meters < 100000 ? String.format(Locale.ROOT, "%.1f km", meters / 1000) : Math.round(meters / 1000) + " km";
        return obj("text", text, "value", Math.round(meters));
    }

    /** The time at SPEED, in Google's text form ("45 mins", "2 hours 7 mins", "1 day 3 hours"). */
    private static JsonObject duration(double meters) {
        long seconds = Math.round(meters / 1000 / SPEED * 3600);
        long minutes = Math.max(1, Math.round(seconds / 60.0));
        long days = minutes / 1440, hours = minutes % 1440 / 60, mins = minutes % 60;
        String text = days > 0 ? plural(days, "day") + (hours > 0 ? " " + plural(hours, "hour") : "")
                : hours > 0 ? plural(hours, "hour") + (mins > 0 ? " " + plural(mins, "min") : "") : plural(mins, "min");
        return obj("text", text, "value", seconds);
    }

    private static String plural(long n, String unit) {
        return n + " " + unit + (n == 1 ? "" : "s");
    }

    /** Google's encoded polyline of the points (lat, lng), as the maps utilities encode it. */
    static String encode(List<double[]> points) {
        List<LatLng> path = new ArrayList<>();
        for (double[] p : points) path.add(new LatLng(p[0], p[1]));
        return PolyUtil.encode(path);
    }
}
