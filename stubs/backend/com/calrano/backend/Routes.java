/*
 * Part of the backend stand-in (see BackendStandIn): the endpoints the app's jobs call, each
 * answering from the stand-in's in-memory state and the request.
 */
package com.calrano.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.calrano.backend.BackendStandIn.error;
import static com.calrano.backend.BackendStandIn.ok;

final class Routes {
    private Routes() {
    }

    static void register(BackendStandIn b) {
        // Organisation bootstrap: the organisation whose secret key the app sends.
        b.route("Organization/OrganizationalInformation/GetOrganizationFromSecretKey", c -> {
            JsonObject org = b.find("organizations", "OrganizationSecretKey", c.str("CustomerSecretKey"));
            return org == null ? error(404, "Unknown organisation") : ok(org);
        });
        b.route("Organization/OrganizationalInformation/GetOrganizationApplicationSettings", c -> {
            JsonObject settings = b.state.getAsJsonObject("settings");
            String org = String.valueOf(c.num("OrganizationId", 0));
            return settings.has(org) ? ok(settings.get(org)) : error(404, "Unknown organisation");
        });
        b.route("Organization/OrganizationNavigationMenu/GetMobileOrganizationRolePermission", c -> ok(b.list("menus")));

        // Log in with login id (or mobile number) and password; a wrong pair gets ErrorCode 0.
        b.route("Authentication/AppLogin", c -> {
            JsonObject user = b.find("users", "LoginId", c.str("LoginID"));
            if (user == null) user = b.find("users", "MobileNumber", c.str("LoginID"));
            JsonObject reply = new JsonObject();
            if (user == null || !user.get("LoginPassword").getAsString().equals(c.str("Password"))
                    || user.get("OrganizationId").getAsLong() != c.num("OrganizationId", -1)) {
                reply.addProperty("ErrorCode", 0);
                reply.addProperty("ErrorDetail", "Invalid login id or password");
                return ok(reply);
            }
            for (String key : user.keySet()) {
                if (!key.equals("LoginPassword")) reply.add(key, user.get(key));
            }
            reply.addProperty("ErrorCode", 1);
            JsonObject pair = b.issueTokens(user);
            reply.add("Token", pair.get("Token"));
            reply.add("RefreshToken", pair.get("RefreshToken"));
            return ok(reply);
        });
        // A refresh token buys one new pair; the old access token stops working.
        b.route("Authentication/Refresh", c -> {
            String old = b.refreshTokens.remove(c.str("RefreshToken"));
            if (old == null || !old.equals(c.str("Token"))) return error(401, "Invalid refresh token");
            return ok(b.issueTokens(b.tokens.remove(old)));
        });

        // The organisation's stations, with their distance in km from the given point.
        b.route("ChargingLocation/AppMapGeoLocationGetByPreferences", c -> {
            double lat = c.dbl("Latitude", Double.NaN), lng = c.dbl("Longitude", Double.NaN);
            long org = c.num("OrganizationId", 0);
            JsonArray found = new JsonArray();
            for (JsonElement e : b.list("stations")) {
                JsonObject s = e.getAsJsonObject();
                if (org != 0 && s.get("ChargingStationOrganizationId").getAsLong() != org) continue;
                JsonObject copy = s.deepCopy();
                copy.remove("chargers");
                if (!Double.isNaN(lat) && !Double.isNaN(lng))
                    copy.addProperty("Distance", String.format(java.util.Locale.ROOT, "%.2f", km(lat, lng, s)));
                found.add(copy);
            }
            return ok(found);
        });
        b.route("ChargingLocation/ChargingStationInformationGetByID", c -> {
            JsonObject s = b.find("stations", "ChargingStationId", c.str("ChargingStationId"));
            return s == null ? error(404, "Unknown station") : ok(s);
        });
    }

    static double km(double lat, double lng, JsonObject station) {
        double lat2 = Math.toRadians(station.get("ChargingStationLatitude").getAsDouble());
        double lng2 = Math.toRadians(station.get("ChargingStationLongitude").getAsDouble());
        double lat1 = Math.toRadians(lat), lng1 = Math.toRadians(lng);
        double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin((lng2 - lng1) / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }
}
