/*
 * Part of the backend stand-in (see BackendStandIn): favourites, Bluetooth charging, deployment locations and the operator and fleet screens, each answering from the
 * stand-in's in-memory state and the request.
 */
package com.calrano.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Map;

import static com.calrano.backend.BackendStandIn.dbl;
import static com.calrano.backend.BackendStandIn.error;
import static com.calrano.backend.BackendStandIn.obj;
import static com.calrano.backend.BackendStandIn.ok;

final class OperatorRoutes {
    private OperatorRoutes() {
    }

    static void register(BackendStandIn b) {
        // Favourites: {FavouriteID, EmployeeId, ChargingStationId, NickName} plus what the app sends (MarkAsFavoriteModel).
        // ActionID -1 removes the caller's favourite; otherwise the station is added and the new FavouriteID answered.
        b.route("ChargingLocation/MarkStationAsFavourite", c -> {
            long me = b.meId(c);
            JsonObject mine = StationRoutes.favourite(b, c.num("ReferenceID", 0), me);
            if (me == 0 || b.find("stations", "ChargingStationId", c.str("ReferenceID")) == null) return error(404, "Unknown user or station");
            if (c.num("ActionID", 0) == -1) {
                if (mine != null) b.list("favourites").remove(mine);
                return ok(mine == null ? 0 : mine.get("FavouriteID").getAsInt());
            }
            if (mine != null) return ok(mine.get("FavouriteID").getAsInt());
            JsonObject fav = c.body.deepCopy();
            fav.addProperty("EmployeeId", me);
            fav.addProperty("CreatedBy", me);
            fav.addProperty("ChargingStationId", c.num("ReferenceID", 0));
            fav.addProperty("NickName", c.str("NickName"));
            return ok(b.insert("favourites", "FavouriteID", fav).get("FavouriteID").getAsInt());
        });
        // Bluetooth charging: the charger ran the session itself; the stop closes the booking from its in-time to now.
        b.route("OCPP/OCPP/BLEStopCharging", c -> {
            JsonObject bk = ChargingRoutes.booking(b, c);
            boolean stopped = bk != null && ("Charging".equals(bk.get("ChargingStatus").getAsString()) || ChargingRoutes.start(b, bk));
            if (stopped && !bk.has("_BleStart")) {
                bk.addProperty("_BleStart", true);
                bk.addProperty("_StartedAtMillis", Math.min(System.currentTimeMillis(), millis(bk.get("BookingInTime").getAsString())));
            }
            stopped = stopped && ChargingRoutes.stop(b, bk);
            return ok(obj("BookingId", c.num("BookingId", 0), "Status", stopped ? "Accepted" : "Rejected",
                    "ChargingStatus", bk == null ? "" : bk.get("ChargingStatus").getAsString(),
                    "EnergyConsumed", bk == null ? "0" : bk.get("EnergyConsumed").getAsString()));
        });
        // Seeded bookings on Bluetooth chargers, made when the stand-in starts: today, from MinutesFromNow for Minutes (ending by midnight).
        for (JsonElement e : b.list("bleBookings")) {
            JsonObject s = e.getAsJsonObject();
            LocalDateTime in = LocalDateTime.now().plusMinutes(s.get("MinutesFromNow").getAsLong());
            if (in.toLocalDate().isBefore(LocalDate.now())) in = LocalDate.now().atStartOfDay();
            String date = in.toLocalDate().toString(), from = String.format("%02d:%02d", in.getHour(), in.getMinute());
            LocalDateTime out = in.plusMinutes(s.get("Minutes").getAsLong());
            if (out.toLocalDate().isAfter(in.toLocalDate())) out = in.toLocalDate().atTime(23, 59);
            JsonObject user = b.find("users", "EmployeeId", s.get("EmployeeId"));
            BookingRoutes.book(b, new BackendStandIn.Call(obj("ChargingStationChargerId", s.get("ChargerId"), "DateForBooking", date, "InTime", from,
                    "OutTime", String.format("%02d:%02d", out.getHour(), out.getMinute()), "BookingAmount", s.get("BookingAmount")), Map.of(), user));
        }

        // Vehicles of a deployment location's customer (FilterKey = CustomerId).
        b.route("VehicleLocation/GeoLocationGetByFilters", c -> {
            JsonArray found = new JsonArray();
            for (JsonElement e : b.where("vehicleLocations", "CustomerId", c.str("FilterKey"))) {
                JsonObject loc = e.getAsJsonObject().deepCopy();
                JsonObject v = b.find("vehicles", "VehicleID", loc.get("VehicleId"));
                if (v != null) loc.add("VehicleDetails", obj("VehicleId", v.get("VehicleID"), "RegistrationNumber", v.get("RegistrationNumber"),
                        "ModelId", v.get("ModelId"), "ModelName", v.get("ModelName"), "ManufacturerId", v.get("ManufacturerId"),
                        "ManufacturerName", v.get("ManufacturerName"), "OrganizationId", v.get("OrganizationId"), "StatusId", v.get("StatusID")));
                found.add(loc);
            }
            return ok(found);
        });
        // Vehicles allocated to the driver (FilterKey = EmployeeId).
        b.route("MyVehicleManagement/GetAssignedVehicles", c -> {
            JsonArray found = new JsonArray();
            for (JsonElement e : b.where("allocations", "EmployeeId", c.str("FilterKey"))) {
                JsonObject v = b.find("vehicles", "VehicleID", e.getAsJsonObject().get("VehicleId"));
                if (v != null) found.add(obj("VehicleId", v.get("VehicleID"), "RegistrationNumber", v.get("RegistrationNumber"), "ModelName", v.get("ModelName"),
                        "ChassisNumber", v.get("VINNumber"), "EngineNumber", "", "AssociatedDriverId", c.num("FilterKey", 0), "AssignedStatus", "Assigned",
                        "IsCurrentlyAssign", true, "Status", "Active", "StatusID", v.get("StatusID"), "OrganizationId", v.get("OrganizationId"), "ActionID", 0));
            }
            return ok(found);
        });
        // Parking: booked unpaid at 15 per started hour; answers the booking id (0 when the times make no slot).
        b.route("ParkingStation/BookParkingStation/BookParking", c -> {
            double minutes = StationRoutes.minutes(c.str("InTime") == null ? "" : c.str("InTime"), c.str("OutTime") == null ? "" : c.str("OutTime"));
            if (b.me(c) == null || minutes <= 0) return ok(0);
            JsonObject p = c.body.deepCopy();
            p.addProperty("Amount", 15 * Math.ceil(minutes / 60));
            p.addProperty("PaymentStatus", 1);
            p.addProperty("CreatedBy", b.meId(c));
            return ok(b.insert("parkingBookings", "BookingID", p).get("BookingID").getAsInt());
        });
        // The corporate wallet: balance and its transactions, newest first, paged.
        b.route("UserWallet/CorporateWallet/WalletTransactionDetails", c -> {
            JsonObject user = b.me(c);
            JsonObject w = user == null ? null : WalletRoutes.wallet(b, user.get("EmployeeId").getAsLong(), 3, 0);
            if (w == null) return error(404, "No corporate wallet");
            JsonArray rows = new JsonArray();
            for (JsonElement e : b.where("walletTransactions", "UserId", user.get("EmployeeId")))
                if (e.getAsJsonObject().get("Type").getAsInt() == 3) rows.add(e);
            return ok(obj("Balance", dbl(w, "Balance"), "TransactionList", BookingRoutes.page(c, rows)));
        });
        // Loyalty: a point per 10 paid on the user's bookings, on top of the seeded opening points.
        b.route("UserInformation/User/LoadLoyaltyRewards", c -> {
            JsonObject account = b.find("loyaltyAccounts", "EmployeeId", c.first("FilterKey", "EmployeeId"));
            if (account == null) return ok(obj("id", 0));
            double paid = 0;
            for (JsonElement e : b.where("bookings", "CreatedBy", account.get("EmployeeId"))) paid += dbl(e.getAsJsonObject(), "PaymentRecieved");
            double points = dbl(account, "OpeningPoints") + Math.floor(paid / 10);
            return ok(obj("id", account.get("Id"), "associatedWith", account.get("EmployeeId").getAsString(),
                    "loyaltyInfo", obj("loyaltyType", account.get("LoyaltyType"), "lifetimePurchases", paid),
                    "pointsSummary", obj("totalAvailablePoints", points, "lifetimePoints", points)));
        });
        // Roaming (EMSP) sessions: the stop is accepted for a running session; its status reads Accepted once stopped.
        b.route("OCPP/OCPP/EMSPStopCharging", c -> {
            JsonObject bk = ChargingRoutes.booking(b, c);
            return ok(obj("BookingId", c.num("BookingId", 0), "Status", ChargingRoutes.stop(b, bk) ? "Accepted" : "Rejected"));
        });
        b.route("OCPP/OCPP/EMSPStopStatus", c -> {
            JsonObject bk = ChargingRoutes.booking(b, c);
            return bk == null ? error(404, "Unknown booking")
                    : ok(obj("BookingId", bk.get("ChargingStationBookingId"), "Status", "Completed".equals(bk.get("ChargingStatus").getAsString()) ? "Accepted" : "Pending"));
        });
        b.route("BookChargingStation/EMSPBookingView", c -> BookingRoutes.view(b, c.str("BookingId")));
    }

    static long millis(String dateTime) {
        return LocalDateTime.parse(dateTime.replace(' ', 'T')).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }
}
