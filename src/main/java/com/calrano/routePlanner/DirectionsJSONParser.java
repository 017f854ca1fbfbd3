package com.calrano.routePlanner;

import com.calrano.GlobalConstants.ConfigurationSetting;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.PolyUtil;
import com.google.maps.android.SphericalUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Parses a Google Directions API response. Each route becomes a list of points, each point a map
 * with "lat" and "lng" strings, built from the decoded polylines of its steps. Alongside it keeps,
 * per route and in route order, the distance and duration texts and the stop-age point: the first
 * route point at or beyond ConfigurationSetting.DistanceFromCSShown km from the start, where the
 * charging stations are to be shown (null when the route is shorter or no distance is set).
 */
public class DirectionsJSONParser {
    private final List<String> distanceList = new ArrayList<>();
    private final List<String> durationList = new ArrayList<>();
    private final List<LatLng> stopAgeList = new ArrayList<>();
    private LatLng stopAgePoint;
    private int continueAnimationPoint = 0;

    public List<List<HashMap<String, String>>> parseTest(JSONObject jObject) throws JSONException {
        List<List<HashMap<String, String>>> routes = new ArrayList<>();
        double stopAgeMeters = ConfigurationSetting.DistanceFromCSShown * 1000;
        JSONArray jRoutes = jObject.getJSONArray("routes");
        for (int i = 0; i < jRoutes.length(); i++) {
            JSONArray jLegs = jRoutes.getJSONObject(i).getJSONArray("legs");
            List<HashMap<String, String>> path = new ArrayList<>();
            List<LatLng> points = new ArrayList<>();
            long meters = 0;
            long seconds = 0;
            for (int j = 0; j < jLegs.length(); j++) {
                JSONObject leg = jLegs.getJSONObject(j);
                meters += leg.getJSONObject("distance").getLong("value");
                seconds += leg.getJSONObject("duration").getLong("value");
                JSONArray jSteps = leg.getJSONArray("steps");
                for (int k = 0; k < jSteps.length(); k++) {
                    String polyline = jSteps.getJSONObject(k).getJSONObject("polyline").getString("points");
                    for (LatLng point : PolyUtil.decode(polyline)) {
                        HashMap<String, String> hm = new HashMap<>();
                        hm.put("lat", Double.toString(point.latitude));
                        hm.put("lng", Double.toString(point.longitude));
                        path.add(hm);
                        points.add(point);
                    }
                }
            }
            if (jLegs.length() == 1) {
                distanceList.add(jLegs.getJSONObject(0).getJSONObject("distance").getString("text"));
                durationList.add(jLegs.getJSONObject(0).getJSONObject("duration").getString("text"));
            } else {
                distanceList.add(String.format("%.1f km", meters / 1000.0));
                durationList.add(Math.round(seconds / 60.0) + " mins");
            }

            // Walk the route until the driven distance reaches the stop-age distance.
            LatLng stopAge = null;
            int stopAgeIndex = 0;
            double driven = 0;
            for (int p = 1; stopAgeMeters > 0 && p < points.size(); p++) {
                driven += SphericalUtil.computeDistanceBetween(points.get(p - 1), points.get(p));
                if (driven >= stopAgeMeters) {
                    // Rebuilt from the stored strings so it equals the point callers parse back.
                    stopAge = new LatLng(Double.parseDouble(path.get(p).get("lat")), Double.parseDouble(path.get(p).get("lng")));
                    stopAgeIndex = p;
                    break;
                }
            }
            stopAgeList.add(stopAge);
            if (i == 0) {
                stopAgePoint = stopAge;
                continueAnimationPoint = stopAgeIndex;
            }
            routes.add(path);
        }
        return routes;
    }

    public List<String> getDistanceList() {
        return distanceList;
    }

    public List<String> getDurationList() {
        return durationList;
    }

    public List<LatLng> getStopAgeList() {
        return stopAgeList;
    }

    public LatLng getStopAgePoint() {
        return stopAgePoint;
    }

    public int getContinueAnimationPoint() {
        return continueAnimationPoint;
    }
}
