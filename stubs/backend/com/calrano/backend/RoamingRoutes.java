/*
 * Part of the backend stand-in (see BackendStandIn): roaming (OCPI) stations, bookings and charging sessions, each answering from the
 * stand-in's in-memory state and the request. The OCPI location is answered here in full; the estimation, the booking, the booking
 * details and the stop answered by BookingRoutes and ChargingRoutes are completed here with what the roaming screens read: the
 * preferred amount, the vehicle, the wallet payment of an end user's quick charge (what was paid beyond the final bill is refunded
 * by ChargingRoutes' stop) and the live session.
 */
package com.calrano.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import static com.calrano.backend.BackendStandIn.dbl;
import static com.calrano.backend.BackendStandIn.error;
import static com.calrano.backend.BackendStandIn.obj;
import static com.calrano.backend.BackendStandIn.ok;

final class RoamingRoutes {
    private static final DateTimeFormatter OCPI_TIME = DateTimeFormatter.ofPattern("MM/dd/yyyy HH:mm:ss");

    private RoamingRoutes() {
    }

    static void register(BackendStandIn b) {
        // The location as the OCPI wrapper returns it: its EVSEs with their live status, the caller's favourite mark.
        b.route("ChargingLocation/OCPIGetLocationById", c -> {
            JsonObject s = b.find("stations", "LocationId", c.str("locationId"));
            return s == null ? error(404, "Unknown location") : ok(location(b, s, b.meId(c)));
        });
        // Estimation: for the amount asked, else the caller's preferred booking amount; the vehicle the request names.
        String estimation = "BookChargingStation/ImmediateOCPIBookingEstimationGetUsingPreference";
        BackendStandIn.Route estimate = b.routes.get(estimation);
        b.route(estimation, c -> {
            JsonObject body = c.body.deepCopy();
            if (c.dbl("Amount", 0) <= 0) body.addProperty("Amount", dbl(RouteRoutes.prefs(b, b.meId(c)), "BookingAmount"));
            BackendStandIn.Reply r = estimate.handle(new BackendStandIn.Call(body, c.query, c.user));
            if (r.status != 200) return r;
            JsonObject e = r.body.getAsJsonObject(), v = b.find("vehicles", "VehicleID", c.str("VehicleId"));
            for (String field : new String[]{"RegistrationNumber", "ManufacturerName", "ModelName"})
                e.addProperty(field.equals("RegistrationNumber") ? "VehicleNumber" : field, v == null ? "" : v.get(field).getAsString());
            e.add("ConnectorImageUrl", JsonNull.INSTANCE);
            return r;
        });
        // Quick charge booked on preference: an end user pays it from the wallet, which must cover the amount.
        String preference = "OCPIWrapper/OCPIWrapper/CreateOCPIBookingBasedOnPreference/*";
        BackendStandIn.Route book = b.routes.get(preference);
        b.route(preference, c -> {
            JsonObject me = b.me(c);
            if (me == null) return error(401, "Unknown user");
            double amount = c.dbl("Amount", 0);
            boolean endUser = c.num("CorporateId", 0) == 0;
            JsonObject wallet = WalletRoutes.wallet(b, me.get("EmployeeId").getAsLong(), 1, 0);
            if (endUser && (wallet == null || dbl(wallet, "Balance") < amount)) return ok(obj("BookingId", 0, "Status", "Insufficient wallet balance"));
            JsonObject body = c.body.deepCopy();
            body.add("VehicleId", c.body.get("VehicleNumber"));
            BackendStandIn.Reply r = book.handle(new BackendStandIn.Call(body, c.query, c.user));
            JsonObject bk = b.find("bookings", "ChargingStationBookingId", r.body.getAsJsonObject().get("BookingId"));
            if (bk != null && endUser)
                WalletRoutes.deduct(b, me.get("EmployeeId").getAsLong(), 1, 0, amount, bk, "Roaming charge at " + bk.get("ChargingStationName").getAsString());
            return r;
        });
        // Booking details: the session's energy, cost, duration and state of charge as they stand now.
        String details = "OCPIWrapper/OCPIWrapper/GetBookingDetailsById";
        BackendStandIn.Route detail = b.routes.get(details);
        b.route(details, c -> {
            BackendStandIn.Reply r = detail.handle(c);
            JsonObject bk = b.find("bookings", "ChargingStationBookingId", c.str("BookingId"));
            if (r.status != 200 || bk == null) return r;
            JsonObject v = r.body.getAsJsonObject(), session = v.getAsJsonObject("Session");
            boolean running = "Charging".equals(bk.get("ChargingStatus").getAsString());
            double kwh = ChargingRoutes.energy(b, bk);
            session.addProperty("Kwh", String.valueOf(kwh));
            session.addProperty("TotalCost", String.valueOf(running ? cost(b, bk, kwh) : dbl(bk, "ActualTotalAmount")));
            session.addProperty("Duration", ChargingRoutes.spoken(running ? ChargingRoutes.duration(bk)
                    : bk.has("ChargingTime") ? bk.get("ChargingTime").getAsString() : "00:00:00"));
            JsonObject vehicle = b.find("vehicles", "VehicleID", bk.get("VehicleID"));
            session.addProperty("SOC", vehicle == null ? "0" : String.valueOf(Math.min(100,
                    Math.round(dbl(vehicle, "SOC") + kwh / dbl(vehicle, "BatteryCapacity") * 100))));
            for (String field : new String[]{"InTime", "OutTime"})
                v.addProperty(field, LocalDateTime.parse(bk.get("Booking" + field).getAsString().replace(' ', 'T')).format(OCPI_TIME));
            return r;
        });
    }

    /** What the running session costs so far, as the stop will bill it: energy at the connector's price plus 18 % tax. */
    static double cost(BackendStandIn b, JsonObject bk, double kwh) {
        double amount = Math.round(kwh * dbl(StationRoutes.charger(b, bk.get("ChargingStationChargerId"))[1], "PricePerUnit") * 100) / 100.0;
        return BookingRoutes.withTax(amount);
    }

    /** The station as an OCPI location (ChargingStationInfoModel): one row per EVSE connector. */
    static JsonObject location(BackendStandIn b, JsonObject s, long me) {
        JsonObject v = s.deepCopy();
        v.remove("chargers");
        int free = StationRoutes.available(b, s);
        v.add("location_id", s.get("LocationId"));
        v.addProperty("AvailableChargingPointCount", free);
        v.addProperty("ChargingStationStatusID", free > 0 ? 1 : 2);
        v.addProperty("ChargingStationStatusDisplayName", free > 0 ? "Available" : "Busy");
        v.addProperty("StatusName", free > 0 ? "Available" : "Busy");
        JsonObject favourite = obj("FavouriteID", 0, "NickName", "");
        for (JsonElement e : b.where("favourites", "ChargingStationId", s.get("ChargingStationId")))
            if (e.getAsJsonObject().get("EmployeeId").getAsLong() == me)
                favourite = obj("FavouriteID", e.getAsJsonObject().get("FavouriteID"), "NickName", e.getAsJsonObject().get("NickName"));
        v.add("FavouriteData", favourite);
        // What the operator holds on top of a booking's charge until the session is billed: the station's, else nothing.
        v.addProperty("BlockedAmount", s.has("BlockedAmount") ? dbl(s, "BlockedAmount") : 0.0);
        JsonArray evses = new JsonArray();
        for (JsonElement e : StationRoutes.chargers(b, s)) {
            JsonObject ch = e.getAsJsonObject();
            String status = StationRoutes.status(b, ch);
            evses.add(obj("ChargingPointId", ch.get("ChargerId"), "ChargerId", ch.get("ChargerId"), "ChargingStationId", s.get("ChargingStationId"),
                    "ConnectorTypeID", ch.get("ConnectorTypeId"), "ConnectorType", ch.get("ConnectorType"),
                    "OCPPConnectorType", dbl(ch, "PowerKW") > 22 ? "DC" : "AC_3_PHASE", "EvseUID", ch.get("ChargerCode"), "EvseID", ch.get("ChargerCode"),
                    "GunSequence", ch.get("SquenceId").getAsString(), "ConnectorId", ch.get("SquenceId").getAsString(), "SquenceId", ch.get("SquenceId"),
                    "Capacity", ch.get("PowerKW").getAsString(), "Price", ch.get("PricePerUnit").getAsString(), "Vat", "18",
                    "PriceIncTax", StationRoutes.tax(dbl(ch, "PricePerUnit")), "Availability", status.equals("Available") ? 1 : 0,
                    "EvseStatus", status.equals("Faulted") ? "OUTOFORDER" : status.toUpperCase(java.util.Locale.ROOT), "ImageUrl", null, "StatusID", 1));
        }
        v.add("ConnectorTypeData", evses);
        return v;
    }
}
