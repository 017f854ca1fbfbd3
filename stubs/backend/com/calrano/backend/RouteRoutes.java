/*
 * Part of the backend stand-in (see BackendStandIn): the user's preferences (one object per user,
 * merged from each preference update, UserPreferencesModel form) and the route planner's saved
 * routes.
 */
package com.calrano.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;

import static com.calrano.backend.BackendStandIn.error;
import static com.calrano.backend.BackendStandIn.obj;
import static com.calrano.backend.BackendStandIn.ok;

final class RouteRoutes {
    private static final String[] UPDATES = {"RoutePlannerPreferenceInsertUpdate", "UpdateLocationPreferences", "UpdateBookingPreferences",
            "UserPreferenceByVoiceNotificationInsertUpdate", "UserPreferenceAllNotificationsEnabledInsertUpdate",
            "UserPreferenceBasedOnVehiclesInsertUpdate", "UserPreferenceByAvailableCSInsertUpdate", "UserPreferenceByCSTypeInsertUpdate",
            "UserPreferenceDisabledCSNotification", "UserPreferenceNotificationsForCSStatusInsertUpdate", "UserPreferenceAppLanguageInsertUpdate"};

    private RouteRoutes() {
    }

    static void register(BackendStandIn b) {
        // Each update merges its fields into the user's preferences: 1, or 0 for an unknown user.
        for (String name : UPDATES)
            b.route("UserPreferences/UserPreferences/" + name, c -> {
                long me = b.meId(c);
                if (me == 0) return ok(0);
                JsonObject prefs = prefs(b, me);
                for (String key : c.body.keySet())
                    if (!key.equals("ActionID") && !key.equals("ActionId") && !key.equals("OrganizationId") && !key.equals("EmployeeId")
                            && !key.equals("PreferenceId") && !key.equals("Id"))
                        prefs.add(key, c.body.get(key));
                return ok(1);
            });
        b.route("UserPreferences/UserPreferences/GetUserPreferences", c -> ok(prefs(b, b.meId(c))));
        b.route("UserInformation/User/LoadUserPreferences", c -> ok(prefs(b, b.meId(c))));
        b.route("UserPreferences/UserPreferences/RoutePlannerPreferenceGet", c -> ok(prefs(b, b.meId(c))));
        b.route("UserPreferences/UserPreferences/GetVoiceNotificationPreferences", c -> {
            JsonObject p = prefs(b, b.meId(c));
            return ok(obj("VoiceNotification", p.get("VoiceNotification"), "VNBySOC", p.get("VNBySOC"), "VNByDistance", p.get("VNByDistance"),
                    "VNDistance", p.get("VNDistance")));
        });
        b.route("UserPreferences/UserPreferences/MasterCityDetailSearch", c -> {
            String key = c.str("FilterKey") == null ? "" : c.str("FilterKey").toLowerCase(Locale.ROOT);
            JsonArray out = new JsonArray();
            for (JsonElement e : b.list("cities"))
                if (e.getAsJsonObject().get("CityName").getAsString().toLowerCase(Locale.ROOT).startsWith(key)) out.add(e);
            return ok(out);
        });

        // Saved routes: RouteId 0 adds, another id updates, StatusId 3 deletes; the route id, or 0.
        b.route("RoutePlanning/RoutePlanner/InsertUpdateRoutePlan", c -> {
            long me = b.meId(c);
            if (me == 0) return ok(0);
            JsonObject route = b.find("routes", "RouteId", c.str("RouteId"));
            if (c.num("StatusId", 1) == 3) {
                if (route == null) return ok(0);
                b.list("routes").remove(route);
                return ok(route.get("RouteId").getAsInt());
            }
            if (route == null) {
                route = c.body.deepCopy();
                route.addProperty("EmployeeId", String.valueOf(me));
                route.addProperty("CreatedOn", BackendStandIn.now());
                route.addProperty("StatusId", 1);
                // Not yet navigated: the date the app reads as "never".
                route.addProperty("LastNavigate", "0001-01-01 00:00:00");
                b.insert("routes", "RouteId", route);
            } else {
                for (String key : c.body.keySet()) if (!key.equals("RouteId") && !key.equals("EmployeeId")) route.add(key, c.body.get(key));
            }
            return ok(route.get("RouteId").getAsInt());
        });
        b.route("RoutePlanning/RoutePlanner/GetRoutePlanByUserId", c -> {
            String who = c.user != null ? c.user.get("EmployeeId").getAsString() : c.first("CreatedBy", "FilterKey", "EmployeeId");
            return who == null ? error(404, "Unknown user") : ok(b.where("routes", "EmployeeId", who));
        });
    }

    /** The user's preferences, created from the seed's defaults on first use. */
    static JsonObject prefs(BackendStandIn b, long employeeId) {
        JsonObject p = b.find("preferences", "EmployeeId", employeeId);
        if (p == null) {
            p = b.state.getAsJsonObject("preferenceDefaults").deepCopy();
            p.addProperty("EmployeeId", employeeId);
            p.addProperty("PreferenceId", employeeId);
            p.addProperty("Id", employeeId);
            if (employeeId != 0) b.list("preferences").add(p);
        }
        return p;
    }
}
