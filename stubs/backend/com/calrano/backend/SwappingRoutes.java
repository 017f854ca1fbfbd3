/*
 * Part of the backend stand-in (see BackendStandIn): battery swapping outlets, batteries, swaps and swapping subscriptions, each answering from the
 * stand-in's in-memory state and the request. Seed lists: swappingOutlets, swappingRacks (RackIdentificationNumber at an outlet), swappingSlots
 * (one door of a rack each, BatteryId 0 when empty), swappingBatteries (SOC 100 is charged; EmployeeId is the rider holding one out of a rack),
 * swappingBatteryTypes, swappingPlans, swappingSubscriptions (StatusId 1 active, 5 awaiting payment) and swapRecords (StatusID 12 reserved,
 * 10 cancelled, 13 completed). The server opens a door when it hands out a free or charged slot; what a rider then does at the rack is told
 * by putBattery / takeBattery, as the rack's sensors would.
 */
package com.calrano.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Comparator;
import java.util.Locale;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import static com.calrano.backend.BackendStandIn.dbl;
import static com.calrano.backend.BackendStandIn.error;
import static com.calrano.backend.BackendStandIn.obj;
import static com.calrano.backend.BackendStandIn.ok;

public final class SwappingRoutes {
    private static final int RESERVED = 12, CANCELLED = 10, COMPLETED = 13;

    private SwappingRoutes() {
    }

    static void register(BackendStandIn b) {
        // Outlets of the organisation nearest first; the filtered form also takes an outlet name (FilterKey), battery types and a radius in km.
        b.route("BatterySwapping/SwappingLocation/SwappingMapGeoLocationGet", c -> ok(outlets(b, c)));
        b.route("BatterySwapping/SwappingOutlets/GeoLocationGetByFilters", c -> ok(outlets(b, c)));
        b.route("BatterySwapping/SwappingOutlets/AutoCompleteGetSwappingOutlet", c -> {
            JsonArray found = new JsonArray();
            for (JsonElement e : outlets(b, c))
                found.add(obj("OutletId", e.getAsJsonObject().get("OutletId"), "OutletName", e.getAsJsonObject().get("OutletName"),
                        "StatusID", e.getAsJsonObject().get("StatusID")));
            return ok(found);
        });
        b.route("BatterySwapping/SwappingLocation/SwappingOutletDetailById", c -> {
            JsonObject o = b.find("swappingOutlets", "OutletId", c.str("OutletId"));
            if (o == null) return error(404, "Unknown outlet");
            JsonObject d = o.deepCopy();
            d.remove("ReviewsCount");
            d.remove("ReviewPoint");
            d.addProperty("Status", o.get("StatusName").getAsString());
            JsonArray types = new JsonArray();
            for (JsonElement t : b.list("swappingBatteryTypes")) {
                int n = charged(b, o.get("OutletId").getAsInt(), t.getAsJsonObject().get("BatteryTypeID").getAsInt()).size();
                if (n > 0) types.add(withTotal(t, n));
            }
            d.add("BatteryType", types);
            d.addProperty("BatteryCount", charged(b, o.get("OutletId").getAsInt(), 0).size());
            d.add("DataCount", obj("OutletId", o.get("OutletId"), "CategoryId", 4, "ReviewsCount", o.get("ReviewsCount"), "ReviewPoint", o.get("ReviewPoint")));
            return ok(d);
        });
        b.route("BatterySwapping/SwappingOutlets/GetAllBatteryTypes", c -> {
            JsonArray types = new JsonArray();
            for (JsonElement t : b.list("swappingBatteryTypes")) {
                int n = 0;
                for (JsonElement o : b.list("swappingOutlets"))
                    n += charged(b, o.getAsJsonObject().get("OutletId").getAsInt(), t.getAsJsonObject().get("BatteryTypeID").getAsInt()).size();
                types.add(withTotal(t, n));
            }
            return ok(types);
        });
        // The map search (category 4) also finds swapping outlets: by name, or by the battery types they stock (a swapping filter; no
        // charging station holds batteries then).
        BackendStandIn.Route stations = b.routes.get("ChargingLocation/AppMapSearchFilteredChargingStation");
        b.route("ChargingLocation/AppMapSearchFilteredChargingStation", c -> {
            boolean byType = c.body.has("batteryTypeIdArray");
            String name = c.first("Name", "FilterKey");
            JsonArray found = byType || stations == null ? new JsonArray() : stations.handle(c).body.getAsJsonArray();
            if (byType || name != null)
                for (JsonElement e : outlets(b, c)) {
                    JsonObject o = e.getAsJsonObject();
                    found.add(obj("ChargingStationId", o.get("OutletId"), "ChargingStationName", o.get("OutletName"), "ChargingStationAddress",
                            o.get("OutletAddress"), "ChargingStationLatitude", o.get("Latitude"), "ChargingStationLongitude", o.get("Longitude"),
                            "Distance", o.get("Distance")));
                }
            return ok(found);
        });

        // Reserving batteries: charged ones at the outlet held for the reservation (ReserveType 1); a quick swap (ReserveType 2) records
        // batteries the rider already took out, so its record is complete at once.
        b.route("BatterySwapping/OyikaSwapProcess/SwappingInsertReserveBatteryDetails", c -> {
            JsonObject me = b.me(c);
            JsonObject outlet = b.find("swappingOutlets", "OutletId", c.str("OutletId"));
            int wanted = (int) c.num("NoOfBatteries", 1);
            if (me == null || outlet == null) return ok(obj("ResultCode", 0, "ResultDetails", "Unknown rider or outlet", "ReservedBatteryCount", 0));
            boolean quick = c.num("ReserveType", 1) == 2;
            JsonArray batteries = new JsonArray();
            if (quick) {
                for (JsonElement id : ids(c)) {
                    JsonObject bat = b.find("swappingBatteries", "BatteryId", id);
                    if (bat != null && bat.get("EmployeeId").equals(me.get("EmployeeId"))) batteries.add(bat.get("BatteryId"));
                }
            } else {
                for (JsonObject bat : charged(b, outlet.get("OutletId").getAsInt(), 0))
                    if (batteries.size() < wanted) batteries.add(bat.get("BatteryId"));
            }
            if (batteries.size() < wanted)
                return ok(obj("ResultCode", 0, "ResultDetails", "Only " + batteries.size() + " charged batteries available", "ReservedBatteryCount", 0));
            JsonObject r = b.insert("swapRecords", "ReserveId", obj("EmployeeId", me.get("EmployeeId"), "OutletId", outlet.get("OutletId"),
                    "NoOfBatteries", wanted, "ReserveType", quick ? 2 : 1, "DateForReserving", date(c.str("DateForReserving")),
                    "Intime", time(c.first("InTime", "Intime")), "StatusID", quick ? COMPLETED : RESERVED, "BatteryId", batteries));
            if (!quick)
                for (JsonElement id : batteries) b.find("swappingBatteries", "BatteryId", id).add("_ReserveId", r.get("ReserveId"));
            return ok(obj("ResultCode", r.get("ReserveId"), "ResultDetails", quick ? "Swap recorded" : "Batteries reserved", "ReservedBatteryCount", wanted));
        });
        // Start of a swap at a rack: the rider's open reservation at the outlet, and how many used batteries are to go in (one door each).
        b.route("BatterySwapping/OyikaSwapProcess/SwapProcess", c -> {
            JsonObject me = b.me(c);
            JsonObject rack = b.find("swappingRacks", "RackIdentificationNumber", c.str("RackIdentificationNumber"));
            if (me == null || rack == null || !rack.get("OutletId").getAsString().equals(c.str("OutletId"))) return error(404, "Unknown rack");
            JsonObject reservation = null;
            for (JsonElement e : b.where("swapRecords", "EmployeeId", me.get("EmployeeId"))) {
                JsonObject r = e.getAsJsonObject();
                if (r.get("StatusID").getAsInt() == RESERVED && r.get("ReserveType").getAsInt() == 1 && r.get("OutletId").equals(rack.get("OutletId")))
                    reservation = r;
            }
            int held = b.where("swappingBatteries", "EmployeeId", me.get("EmployeeId")).size();
            int count = reservation == null ? held : Math.min(held, reservation.get("NoOfBatteries").getAsInt());
            return ok(obj("ReserveId", reservation == null ? 0 : reservation.get("ReserveId"), "AvailableBatteryCount", count));
        });
        // Opens an empty door of the rack for the rider's next used battery.
        b.route("BatterySwapping/OyikaSwapProcess/GetFreeSlotForBatteryCharging", c -> {
            JsonObject me = b.me(c);
            JsonArray slots = new JsonArray();
            JsonObject bat = null;
            // A used battery the rider brought, not a charged one just taken out of a door.
            for (JsonElement e : me == null ? new JsonArray() : b.where("swappingBatteries", "EmployeeId", me.get("EmployeeId")))
                if (bat == null && dbl(e.getAsJsonObject(), "SOC") < 100) bat = e.getAsJsonObject();
            for (JsonElement e : b.where("swappingSlots", "RackIdentificationNumber", c.str("RackIdentificationNumber"))) {
                JsonObject s = e.getAsJsonObject();
                if (slots.size() == 0 && bat != null && s.get("BatteryId").getAsInt() == 0) {
                    s.add("_OpenFor", me.get("EmployeeId"));
                    slots.add(obj("SlotId", s.get("SlotId"), "BatteryId", bat.get("BatteryId"), "BIN", bat.get("BIN"),
                            "RackIdentificationNumber", s.get("RackIdentificationNumber")));
                }
            }
            return ok(obj("Slotlist", slots, "ResponseMessage", slots.size() > 0 ? "Door open" : "No free door", "ErrorCode", slots.size()));
        });
        // Rack sensors: Status 1 a battery is in a slot, 2 not yet, 3 taken out by the rider.
        b.route("BatterySwapping/BatteryScanDetails/CheckBatteryInsertedInSlot", c -> ok(status(b, c, false)));
        b.route("BatterySwapping/OyikaSwapProcess/CheckBatteryRemovedFromSlot", c -> ok(status(b, c, true)));
        b.route("BatterySwapping/OyikaSwapProcess/CheckBatteryInsertedCorrectly", c -> {
            JsonObject s = b.find("swappingSlots", "SlotId", c.str("SlotId"));
            JsonObject bat = b.find("swappingBatteries", "BatteryId", c.str("BatteryId"));
            boolean seated = s != null && bat != null && s.get("BatteryId").equals(bat.get("BatteryId"));
            if (seated) s.remove("_OpenFor");
            return ok(obj("StatusCode", seated ? 1 : 0, "StatusMessage", seated ? "Battery seated, charging started"
                    : "Battery " + (bat == null ? c.str("BatteryId") : bat.get("BIN").getAsString()) + " is not in door " + c.str("SlotId")));
        });
        // Opens the door of a charged battery of the used battery's type (one held for the reservation first).
        b.route("BatterySwapping/OyikaSwapProcess/GetSlotsforChargedBatteries", c -> {
            JsonObject me = b.me(c);
            JsonObject used = b.find("swappingBatteries", "BatteryId", ids(c).size() > 0 ? ids(c).get(0) : null);
            JsonArray out = new JsonArray();
            if (me == null || used == null) return ok(out);
            long reserveId = c.num("ReserveId", 0);
            JsonObject pick = null;
            for (JsonElement e : b.where("swappingSlots", "RackIdentificationNumber", c.str("RackIdentificationNumber"))) {
                JsonObject s = e.getAsJsonObject();
                JsonObject bat = b.find("swappingBatteries", "BatteryId", s.get("BatteryId"));
                if (bat == null || bat == used || dbl(bat, "SOC") < 100 || !bat.get("BatteryTypeID").equals(used.get("BatteryTypeID"))) continue;
                long held = bat.has("_ReserveId") ? bat.get("_ReserveId").getAsLong() : 0;
                if (held == reserveId && held > 0 || held == 0 && pick == null) pick = s;
            }
            if (pick != null) {
                pick.add("_OpenFor", me.get("EmployeeId"));
                JsonObject bat = b.find("swappingBatteries", "BatteryId", pick.get("BatteryId"));
                out.add(obj("SlotId", pick.get("SlotId"), "BatteryId", bat.get("BatteryId"), "BIN", bat.get("BIN"),
                        "RackIdentificationNumber", pick.get("RackIdentificationNumber")));
            }
            return ok(out);
        });
        b.route("BatterySwapping/BatteryScanDetails/UpdateReserveBateryStatusByReserveId", c -> {
            JsonObject r = b.find("swapRecords", "ReserveId", c.str("ReserveId"));
            if (r == null || r.get("StatusID").getAsInt() != RESERVED) return ok(0);
            r.addProperty("StatusID", COMPLETED);
            return ok(1);
        });

        // The rider's swap records with the asked status, newest first, paged.
        b.route("BatterySwapping/SwapRecord/MySwapRecordsGetAll", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : b.where("swapRecords", "EmployeeId", b.meId(c))) {
                JsonObject r = e.getAsJsonObject();
                if (r.get("StatusID").getAsLong() != c.num("StatusID", RESERVED)) continue;
                JsonObject o = b.find("swappingOutlets", "OutletId", r.get("OutletId"));
                out.add(obj("ReserveId", r.get("ReserveId"), "Intime", r.get("Intime"), "OutletAddress", o.get("OutletAddress"),
                        "NoOfBatteries", r.get("NoOfBatteries"), "ReserveType", r.get("ReserveType"), "DateForReserving", r.get("DateForReserving")));
            }
            return ok(BookingRoutes.page(c, out));
        });

        // Swapping subscriptions: the organisation's plans, the rider's subscriptions of a status, and a purchase, which waits for payment.
        b.route("BatterySwapping/SubscriptionManagement/GetSwappingMasterSubscription", c -> ok(b.where("swappingPlans", "OrganizationId", c.str("OrganizationId"))));
        b.route("BatterySwapping/SubscriptionManagement/GetSwappingUserSubscription", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : b.where("swappingSubscriptions", "EmployeeId", b.meId(c)))
                if (e.getAsJsonObject().get("StatusId").getAsLong() == c.num("StatusId", 1)) out.add(e);
            return ok(out);
        });
        b.route("BatterySwapping/SubscriptionManagement/SwappingUserSubscriptionInsertUpdate", c -> {
            JsonObject me = b.me(c);
            JsonObject plan = b.find("swappingPlans", "SubscriptionId", c.str("SubscriptionId"));
            if (me == null || plan == null) return ok(obj("ErrorCode", 0, "ResponseMsg", "Unknown plan"));
            JsonObject sub = b.insert("swappingSubscriptions", "UserSubscriptionId", obj("EmployeeId", me.get("EmployeeId"),
                    "SubscriptionId", plan.get("SubscriptionId"), "SubscriptionAmount", plan.get("SubscriptionAmount"),
                    "RemainingNumberOfSwap", plan.get("AvailableNumberOfSwap"),
                    "EndDate", java.time.LocalDate.now().plusDays(plan.get("ValidityInDays").getAsInt()).toString(), "StatusId", 5));
            return ok(obj("ErrorCode", sub.get("UserSubscriptionId"), "ResponseMsg", "Subscription of " + plan.get("SubscriptionAmount").getAsInt()
                    + " requested: it starts once paid"));
        });
    }

    /** The rider puts a battery into the slot whose door the server opened for them; false when the door is shut or taken. */
    public static boolean putBattery(BackendStandIn b, int slotId, int batteryId) {
        synchronized (b) {
            JsonObject s = b.find("swappingSlots", "SlotId", slotId);
            JsonObject bat = b.find("swappingBatteries", "BatteryId", batteryId);
            if (s == null || bat == null || !s.has("_OpenFor") || s.get("BatteryId").getAsInt() != 0 || !bat.get("EmployeeId").equals(s.get("_OpenFor")))
                return false;
            s.addProperty("BatteryId", batteryId);
            bat.addProperty("EmployeeId", 0);
            return true;
        }
    }

    /** The rider takes the battery out of the slot whose door the server opened for them; false when the door is shut or the slot empty. */
    public static boolean takeBattery(BackendStandIn b, int slotId) {
        synchronized (b) {
            JsonObject s = b.find("swappingSlots", "SlotId", slotId);
            JsonObject bat = s == null ? null : b.find("swappingBatteries", "BatteryId", s.get("BatteryId"));
            if (bat == null || !s.has("_OpenFor")) return false;
            bat.add("EmployeeId", s.remove("_OpenFor"));
            bat.remove("_ReserveId");
            s.addProperty("BatteryId", 0);
            return true;
        }
    }

    /** The organisation's outlets (SwappingOutlets form) with their distance from Latitude/Longitude, matching the name, types and radius asked. */
    static JsonArray outlets(BackendStandIn b, BackendStandIn.Call c) {
        String name = c.first("Name", "FilterKey");
        JsonArray types = c.body.has("batteryTypeIdArray") ? c.body.getAsJsonArray("batteryTypeIdArray")
                : c.body.has("BatteryTypeId") ? c.body.getAsJsonArray("BatteryTypeId") : new JsonArray();
        double radius = c.dbl("Radius", 0), lat = c.dbl("Latitude", 0), lng = c.dbl("Longitude", 0);
        JsonArray out = new JsonArray();
        for (JsonElement e : b.where("swappingOutlets", "OrganizationId", c.str("OrganizationId"))) {
            JsonObject o = e.getAsJsonObject();
            int id = o.get("OutletId").getAsInt();
            double km = Routes.km(lat, lng, obj("ChargingStationLatitude", o.get("Latitude"), "ChargingStationLongitude", o.get("Longitude")));
            if (name != null && !o.get("OutletName").getAsString().toLowerCase(Locale.ROOT).contains(name.toLowerCase(Locale.ROOT))) continue;
            if (radius > 0 && km > radius) continue;
            if (types.size() > 0 && StreamSupport.stream(types.spliterator(), false).noneMatch(t -> charged(b, id, t.getAsInt()).size() > 0)) continue;
            out.add(obj("OutletId", id, "OutletName", o.get("OutletName"), "OutletAddress", o.get("OutletAddress"), "Latitude", o.get("Latitude"),
                    "Longitude", o.get("Longitude"), "OrganizationId", o.get("OrganizationId"), "StatusID", o.get("StatusID"),
                    "StatusName", o.get("StatusName"), "IsStation", o.get("IsStation"), "BatteryCount", charged(b, id, 0).size(),
                    "Distance", Math.round(km * 100) / 100.0));
        }
        return StreamSupport.stream(out.spliterator(), false).sorted(Comparator.comparingDouble(o -> dbl(o.getAsJsonObject(), "Distance")))
                .collect(JsonArray::new, JsonArray::add, JsonArray::addAll);
    }

    /** The charged batteries (of the type, or any for 0) in the racks of the outlet that no reservation holds. */
    static java.util.List<JsonObject> charged(BackendStandIn b, int outletId, int typeId) {
        return StreamSupport.stream(b.where("swappingRacks", "OutletId", outletId).spliterator(), false)
                .flatMap(r -> StreamSupport.stream(b.where("swappingSlots", "RackIdentificationNumber", r.getAsJsonObject().get("RackIdentificationNumber").getAsString()).spliterator(), false))
                .map(s -> b.find("swappingBatteries", "BatteryId", s.getAsJsonObject().get("BatteryId")))
                .filter(bat -> bat != null && dbl(bat, "SOC") >= 100 && !bat.has("_ReserveId") && (typeId == 0 || bat.get("BatteryTypeID").getAsInt() == typeId))
                .collect(Collectors.toList());
    }

    /** Where the batteries named in BatteryId are: [{BatteryId, Status}] (1 in a slot, 2 not yet in one, 3 with the rider who took it out). */
    static JsonArray status(BackendStandIn b, BackendStandIn.Call c, boolean removal) {
        JsonArray out = new JsonArray();
        for (JsonElement id : ids(c)) {
            JsonObject bat = b.find("swappingBatteries", "BatteryId", id);
            if (bat == null) continue;
            boolean inSlot = b.find("swappingSlots", "BatteryId", id) != null;
            out.add(obj("BatteryId", bat.get("BatteryId"), "Status", inSlot ? 1 : removal ? 3 : 2));
        }
        return out;
    }

    /** The battery ids of the request: a BatteryId array or one number. */
    static JsonArray ids(BackendStandIn.Call c) {
        JsonElement e = c.body.get("BatteryId");
        if (e == null || e.isJsonNull()) return new JsonArray();
        if (e.isJsonArray()) return e.getAsJsonArray();
        JsonArray one = new JsonArray();
        one.add(e);
        return one;
    }

    static JsonObject withTotal(JsonElement type, int total) {
        JsonObject t = type.getAsJsonObject().deepCopy();
        t.add("Total", new JsonPrimitive(total));
        return t;
    }

    /** The date part of "yyyy-MM-dd HH:mm" (the app sends both fields with date and time). */
    static String date(String stamp) {
        return stamp == null ? BackendStandIn.now().substring(0, 10) : stamp.split(" ")[0];
    }

    static String time(String stamp) {
        String[] parts = (stamp == null ? BackendStandIn.now() : stamp).split(" ");
        return parts[parts.length - 1];
    }
}
