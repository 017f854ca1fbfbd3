/*
 * Part of the backend stand-in (see BackendStandIn): stations, their chargers, prices, schedules,
 * photos, amenities, reviews, favourites and QR codes, answered from the seeded stations and the
 * live bookings (a charger with a running or booked session is not free).
 */
package com.calrano.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import static com.calrano.backend.BackendStandIn.dbl;
import static com.calrano.backend.BackendStandIn.error;
import static com.calrano.backend.BackendStandIn.obj;
import static com.calrano.backend.BackendStandIn.ok;

final class StationRoutes {
    private StationRoutes() {
    }

    static void register(BackendStandIn b) {
        // Sorted lists around the caller's position (CommonFilterModel: MyLatitude, MyLongitude, Radius).
        b.route("ChargingLocation/AppChargingStationSortByDistance", c -> ok(sorted(b, c, Comparator.comparingDouble(s -> dbl(s, "Distance")))));
        b.route("ChargingLocation/AppChargingStationSortByAveragePrice", c -> ok(sorted(b, c, Comparator.comparingDouble(s -> dbl(s, "AveragePrice")))));
        b.route("ChargingLocation/AppChargingStationSortByRating", c -> ok(sorted(b, c, Comparator.comparingDouble(s -> -dbl(s, "ReviewPoint")))));
        b.route("ChargingLocation/AppChargingStationSortByAvailability", c -> ok(sorted(b, c, Comparator.comparingDouble(s -> -dbl(s, "AvailableChargingPointCount")))));
        b.route("ChargingLocation/AppChargingStationSortByFrequentlyVisited", c -> {
            long me = b.meId(c);
            return ok(sorted(b, c, Comparator.comparingDouble(s -> -b.where("bookings", "ChargingStationId", s.get("ChargingStationId")).asList()
                    .stream().filter(e -> e.getAsJsonObject().get("CreatedBy").getAsLong() == me).count())));
        });
        // Filter: by station name (Name, or FilterKey as the app sends it), connector types (Connectors, "1,2"),
        // least rating (StarCount above 1), vehicle types (VehicleTypes: a seeded model of the type fits a connector)
        // and, with FavouriteCount 1, the caller's favourites, within the radius.
        b.route("ChargingLocation/AppMapSearchFilteredChargingStation", c -> {
            String name = c.first("Name", "FilterKey");
            List<String> connectors = ids(c.str("Connectors")), vehicleTypes = ids(c.str("VehicleTypes"));
            long me = b.meId(c), stars = c.num("StarCount", 0);
            JsonArray found = new JsonArray();
            for (JsonElement e : sorted(b, c, Comparator.comparingDouble(s -> dbl(s, "Distance")))) {
                JsonObject s = e.getAsJsonObject(), seeded = b.find("stations", "ChargingStationId", s.get("ChargingStationId"));
                if (c.num("FavouriteCount", 0) == 1 && favourite(b, s.get("ChargingStationId").getAsLong(), me) == null) continue;
                if (name != null && !name.isEmpty() && !s.get("ChargingStationName").getAsString().toLowerCase(Locale.ROOT).contains(name.toLowerCase(Locale.ROOT)))
                    continue;
                if (stars > 1 && dbl(s, "ReviewPoint") < stars) continue;
                List<String> types = new ArrayList<>();
                for (JsonElement ch : chargers(b, seeded)) types.add(ch.getAsJsonObject().get("ConnectorTypeId").getAsString());
                if (!connectors.isEmpty() && connectors.stream().noneMatch(types::contains)) continue;
                if (!vehicleTypes.isEmpty() && b.list("vehicleModels").asList().stream().map(JsonElement::getAsJsonObject)
                        .noneMatch(m -> vehicleTypes.contains(m.get("VehicleTypeId").getAsString())
                                && m.getAsJsonArray("ConnectorTypeIds").asList().stream().anyMatch(t -> types.contains(t.getAsString()))))
                    continue;
                found.add(s);
            }
            return ok(found);
        });
        // Stations within FilterKey km (the radius) of Latitude/Longitude.
        b.route("ChargingLocation/GeoLoactionAmenitiesGet", c -> ok(near(b, c.dbl("Latitude", 0), c.dbl("Longitude", 0), c.dbl("FilterKey", 50))));
        b.route("RoutePlanning/RoutePlanner/RoutePlannerStationGet", c -> ok(near(b, c.dbl("Latitude", 0), c.dbl("Longitude", 0), c.dbl("FilterKey", 50))));
        // Stations within Radius km of the route (Google encoded polyline in "routes").
        b.route("ChargingLocation/GetRouteChargingStationCount", c -> {
            List<double[]> points = decodePolyline(c.str("routes") == null ? "" : c.str("routes"));
            double radius = c.dbl("Radius", 5);
            JsonArray found = new JsonArray();
            for (JsonElement e : b.list("stations")) {
                JsonObject s = e.getAsJsonObject();
                if (points.stream().anyMatch(p -> Routes.km(p[0], p[1], s) <= radius))
                    found.add(obj("ChargingStationId", s.get("ChargingStationId"), "ChargingStationName", s.get("ChargingStationName"),
                            "ChargingStationLatitude", s.get("ChargingStationLatitude"), "ChargingStationLongitude", s.get("ChargingStationLongitude")));
            }
            return ok(found);
        });
        b.route("ChargingLocation/AppMobile_ChargingStationAutoCompleteGetByFilter", c -> {
            String key = c.str("FilterKey") == null ? "" : c.str("FilterKey").toLowerCase(Locale.ROOT);
            JsonArray found = new JsonArray();
            for (JsonElement e : b.list("stations")) {
                JsonObject s = e.getAsJsonObject();
                if (s.get("ChargingStationName").getAsString().toLowerCase(Locale.ROOT).contains(key))
                    found.add(obj("ChargingStationId", s.get("ChargingStationId"), "ChargingStationName", s.get("ChargingStationName"),
                            "ChargingStationStatusID", s.get("ChargingStationStatusID")));
            }
            return ok(found);
        });
        b.route("ChargingStation/MapLocationAutoComplete/MapLocationAutoCompleteGet", c -> {
            String key = c.str("FilterKey") == null ? "" : c.str("FilterKey").toLowerCase(Locale.ROOT);
            JsonArray found = new JsonArray();
            for (JsonElement e : b.list("places"))
                if (e.getAsJsonObject().get("AreaName").getAsString().toLowerCase(Locale.ROOT).contains(key)) found.add(e);
            return ok(found);
        });

        // One station.
        b.route("ChargingLocation/ChargingStationLatLongGetById", c -> {
            JsonObject s = station(b, c);
            return s == null ? error(404, "Unknown station")
                    : ok(obj("ChargingStationId", s.get("ChargingStationId"), "ChargingStationLatitude", s.get("ChargingStationLatitude"),
                    "ChargingStationLongitude", s.get("ChargingStationLongitude")));
        });
        b.route("ChargingStation/ChargingStationInformation/ChargerAdvancedBookingCapability", c -> {
            JsonObject s = station(b, c);
            return s == null ? error(404, "Unknown station") : ok(obj("CanBooked", !chargers(b, s).isEmpty(), "EnableOnlinePayment", true,
                    "EnableCashPayment", true, "ChargingStationId", s.get("ChargingStationId"), "OrganizationId", s.get("ChargingStationOrganizationId")));
        });
        b.route("ChargingLocation/StationConnectorsStatusInformation", c -> {
            JsonObject s = station(b, c);
            if (s == null) return error(404, "Unknown station");
            JsonArray types = new JsonArray();
            for (JsonElement e : chargers(b, s)) {
                JsonObject ch = e.getAsJsonObject(), row = null;
                for (JsonElement t : types)
                    if (t.getAsJsonObject().get("ConnectorTypeID").equals(ch.get("ConnectorTypeId"))) row = t.getAsJsonObject();
                if (row == null) {
                    row = obj("ConnectorType", ch.get("ConnectorType"), "ConnectorTypeID", ch.get("ConnectorTypeId"), "ImageUrl", WebRoutes.connectorImage(ch.get("ConnectorTypeId")),
                            "TotalChargingPointCount", 0, "AvailableChargingPointCount", 0, "ConnectedToEVAndChargingCount", 0,
                            "ActiveChargingPointCount", 0, "InoperativeChargingPointCount", 0, "NotWorkingChargingPointCount", 0,
                            "UnAvailableChargingPointCount", 0, "PendingChargingPointCount", 0, "NotExistChargingPointCount", 0,
                            "NotInOperationChargingPointCount", 0, "EmergencyPressChargingPointCount", 0, "ConnectedToEVChargingPointCount", 0);
                    types.add(row);
                }
                String status = status(b, ch);
                bump(row, "TotalChargingPointCount");
                bump(row, status.equals("Available") ? "AvailableChargingPointCount" : status.equals("Charging") ? "ConnectedToEVAndChargingCount" : "UnAvailableChargingPointCount");
                if (!status.equals("Faulted")) bump(row, "ActiveChargingPointCount");
            }
            return ok(types);
        });
        b.route("ChargingStation/ChargingStationInformation/LoadChargingStationAmenities", c -> {
            JsonObject s = b.find("stations", "ChargingStationId", c.first("ReferenceId", "ChargingStationId"));
            if (s == null) return error(404, "Unknown station");
            return ok(obj("ReferenceId", s.get("ChargingStationId"), "OrganizationId", s.get("ChargingStationOrganizationId"), "View", 1,
                    "CategoryId", 4, "AminityList", b.where("amenities", "ReferenceId", s.get("ChargingStationId")),
                    "GenericAminity", s.has("GenericAminity") ? s.get("GenericAminity") : new JsonArray()));
        });
        b.route("ChargingStation/ChargingStationImage/ChargingStationImageGet", c -> {
            JsonObject s = b.find("stations", "ChargingStationId", c.first("FilterKey", "ChargingStationId"));
            return s == null ? error(404, "Unknown station") : ok(obj("ApplicationImages", b.where("photos", "ReferenceId", s.get("ChargingStationId"))));
        });
        // Photo upload (multipart, outside ApiService): recorded as a photo of the station.
        b.route("ChargingStation/ChargingStationImage/ChargingStationImageUpload", c -> {
            JsonObject s = station(b, c);
            if (s == null || b.me(c) == null) return error(404, "Unknown station or user");
            b.list("photos").add(obj("ReferenceId", s.get("ChargingStationId"), "FileName", c.str("Files"),
                    "FilePath", b.baseUrl() + "images/" + c.str("Files"), "SubCategoryID", c.num("SubCategoryId", 1)));
            return ok(obj("Id", b.list("photos").size(), "Message", "Image uploaded"));
        });
        b.route("ChargingStation/ChargingStationInformation/GetOperatorListByStationId", c -> {
            JsonObject s = station(b, c);
            if (s == null) return error(404, "Unknown station");
            JsonArray ops = new JsonArray();
            for (JsonElement e : b.where("users", "OperatorOfStation", s.get("ChargingStationId"))) {
                JsonObject u = e.getAsJsonObject();
                ops.add(obj("EmployeeId", u.get("EmployeeId").getAsString(), "EmployeeDisplayName", u.get("EmployeeDisplayName"), "MobileNumber", u.get("MobileNumber")));
            }
            return ok(ops);
        });
        b.route("ChargingStation/ChargingStationInformation/GetAssignedStationById", c -> {
            JsonObject me = b.me(c);
            JsonArray found = new JsonArray();
            if (me != null && me.has("OperatorOfStation")) {
                JsonObject s = b.find("stations", "ChargingStationId", me.get("OperatorOfStation"));
                found.add(obj("ChargingStationId", s.get("ChargingStationId"), "ChargingStationName", s.get("ChargingStationName"),
                        "ChargingStationAddress", s.get("ChargingStationAddress"), "ChargingStationMobileNumber", s.get("ChargingStationMobileNumber"),
                        "ChargingStationOperator", s.get("ChargingStationOperator"), "StationCode", "CS" + s.get("ChargingStationId"), "StatusId", 1, "TenantID", 0));
            }
            return ok(found);
        });

        // Reviews and favourites.
        b.route("Feedback/Feedback/FeedbackDetailGet", c -> ok(b.where("feedback", "ReferenceId", c.first("FilterKey", "ReferenceId"))));
        b.route("Feedback/Feedback/PostFeedBack", c -> {
            JsonObject f = c.body.deepCopy();
            f.addProperty("CreatedOn", BackendStandIn.now());
            f.addProperty("ModifiedOn", BackendStandIn.now());
            b.insert("feedback", "FeedBackId", f);
            // The review adds one to the count of the station (FeedBackCategoryId 4) or swapping outlet (6), its own figure joining the
            // average: the average of its rating parts above zero, as the app's review rows show it.
            boolean outlet = c.num("FeedBackCategoryId", 4) == 6;
            JsonObject s = outlet ? b.find("swappingOutlets", "OutletId", c.str("ReferenceId")) : b.find("stations", "ChargingStationId", c.str("ReferenceId"));
            if (s != null) {
                String count = outlet ? "ReviewsCount" : "ReviewCount";
                int n = s.get(count).getAsInt();
                double sum = 0;
                int parts = 0;
                for (String part : new String[]{"CustomerRating", "OverallSatisfaction", "TimelyResponse", "OverallExperience"})
                    if (c.dbl(part, 0) > 0) { sum += c.dbl(part, 0); parts++; }
                double point = (dbl(s, "ReviewPoint") * n + sum / Math.max(parts, 1)) / (n + 1);
                s.addProperty(count, n + 1);
                if (outlet) s.addProperty("ReviewPoint", Math.round(point * 10) / 10.0);
                else s.addProperty("ReviewPoint", String.format(Locale.ROOT, "%.1f", point));
            }
            return ok(1);
        });
        b.route("BookChargingStation/userCSAvailabilityAlert", c -> {
            if (b.meId(c) == 0 || b.find("stations", "ChargingStationId", c.str("ChargingStationId")) == null) return ok(0);
            b.insert("availabilityAlerts", "Id", c.body.deepCopy());
            return ok(1);
        });

        // Chargers and prices of a station (FilterKey = station id, ConnectorId = connector type, 0 for all).
        b.route("BookChargingStation/QuickChargeStationChargersByConnectorTypeNew", c -> ok(quickChargers(b, c)));
        b.route("BookChargingStation/AvailableChargersByConnectorTypeId", c -> ok(quickChargers(b, c)));
        b.route("BookChargingStation/ChargerConnectorGetByConnector", c -> {
            JsonObject s = b.find("stations", "ChargingStationId", c.first("ChargingStationId", "FilterKey"));
            if (s == null) return error(404, "Unknown station");
            JsonArray available = new JsonArray();
            for (JsonElement e : chargers(b, s)) {
                JsonObject ch = e.getAsJsonObject();
                if (status(b, ch).equals("Faulted")) continue;
                JsonArray points = new JsonArray();
                points.add(obj("ChargingPointId", ch.get("ChargerId"), "ConnectorTypeId", ch.get("ConnectorTypeId"), "SquenceId", ch.get("SquenceId"),
                        "ConnectorType", ch.get("ConnectorType"), "ConnectorFormatId", 1, "SlotInformation", BookingRoutes.busy(b, ch, c.str("StartDateTime")),
                        "ImageUrl", WebRoutes.connectorImage(ch.get("ConnectorTypeId")), "DisabledImageUrl", ""));
                available.add(obj("ChargherId", ch.get("ChargerId"), "ChargingStationChargerId", ch.get("ChargerId"), "ChargerCode", ch.get("ChargerCode"),
                        "ChargerName", ch.get("ChargerName"), "ChargingStationId", s.get("ChargingStationId"), "StatusID", 1, "OCPPStatus", ocpp(b, ch),
                        "ChargingCapacity", ch.get("PowerKW").getAsString(), "ChargingPointCount", 1, "StatusName", status(b, ch), "ChargingPoints", points,
                        "PriceHeader", priceHeader(s, ch), "TransactionFee", 0.0, "BookingFee", 0.0, "MinConsumptionForTransactionFee", 0.0));
            }
            return ok(obj("ChargingStationId", s.get("ChargingStationId"), "ChargingStationName", s.get("ChargingStationName"), "AvailableChargers", available));
        });
        b.route("ChargingLocation/GetChargingPointsAndPrice", c -> {
            JsonObject s = b.find("stations", "ChargingStationId", c.first("FilterKey", "ChargingStationId"));
            if (s == null) return error(404, "Unknown station");
            JsonArray rows = new JsonArray();
            for (JsonElement e : chargers(b, s)) {
                JsonObject ch = e.getAsJsonObject();
                double price = dbl(ch, "PricePerUnit");
                rows.add(obj("ChargerCode", ch.get("ChargerCode"), "ChargerTypeName", ch.get("ConnectorType"), "ChargingPointID", ch.get("ChargerId"),
                        "ConnectorTypeID", ch.get("ConnectorTypeId"), "FromTime", "00:00", "ToTime", "23:59", "Price", price, "PriceIncTax", tax(price),
                        "PriceX", price, "PriceY", price, "PriceZ", price, "TransactionFee", 0.0, "MinConsumptionForTransactionFee", 0.0,
                        "Voltage", ch.get("PowerKW"), "PointDescription", ch.get("ChargerName")));
            }
            return ok(rows);
        });
        b.route("BookChargingStation/LoadPriceDetailsByConnectorId", c -> {
            JsonObject s = station(b, c);
            if (s == null) return error(404, "Unknown station");
            JsonArray rows = new JsonArray();
            for (JsonElement e : chargers(b, s)) {
                JsonObject ch = e.getAsJsonObject();
                if (c.num("ConnectorTypeId", 0) != 0 && ch.get("ConnectorTypeId").getAsLong() != c.num("ConnectorTypeId", 0)) continue;
                JsonArray prices = new JsonArray();
                prices.add(obj("FromTime", "00:00", "ToTime", "23:59", "Price", ch.get("PricePerUnit"), "PriceP", tax(dbl(ch, "PricePerUnit")), "SeasonTypeId", 1));
                rows.add(obj("Capacity", ch.get("PowerKW"), "ConnectorType", ch.get("ConnectorType"), "ChargingPointId", ch.get("ChargerId"),
                        "OCPPStatus", ocpp(b, ch), "ImageUrl", "", "ChargerCode", ch.get("ChargerCode"), "PriceDetails", prices,
                        "ChargingStationChargerId", ch.get("ChargerId"), "ConnectorFormatId", 1));
            }
            return ok(rows);
        });
        b.route("ChargingLocation/GetChargingStationPrice", c -> {
            JsonObject[] sc = charger(b, c.first("ChargingPointId", "ChargerId", "FilterKey"));
            if (sc == null) return error(404, "Unknown charger");
            JsonObject header = priceHeader(sc[0], sc[1]);
            header.addProperty("ChargerCapacity", dbl(sc[1], "PowerKW"));
            header.addProperty("EnableCashPayment", true);
            header.addProperty("EnableOnlinePayment", true);
            return ok(header);
        });
        // Price of a slot: energy = power x minutes, at the charger's unit price.
        b.route("BookChargingStation/GetEstimatedPowerConsumptionPerMin", c -> {
            JsonObject[] sc = charger(b, c.first("ChargingPointID", "ChargerId", "FilterKey"));
            if (sc == null) return error(404, "Unknown charger");
            JsonObject header = priceHeader(sc[0], sc[1]);
            double minutes = minutes(c.str("StartDateTime"), c.str("EndDateTime"));
            header.addProperty("Total", Math.round(dbl(sc[1], "PowerKW") * minutes / 60 * dbl(sc[1], "PricePerUnit") * 100) / 100.0);
            return ok(header);
        });
        // Battery capacity of the vehicle asked (VehicleId / ModelId), else of the caller's vehicles; every model only for a caller without one.
        b.route("BookChargingStation/GetBatteryCapacity", c -> {
            JsonArray vehicles = c.first("VehicleId", "VehicleID") != null ? b.where("vehicles", "VehicleID", c.first("VehicleId", "VehicleID"))
                    : c.str("ModelId") != null ? b.where("vehicleModels", "ModelId", c.str("ModelId")) : b.where("vehicles", "EmployeeID", b.meId(c));
            if (vehicles.isEmpty()) vehicles = b.list("vehicleModels");
            JsonArray caps = new JsonArray();
            for (JsonElement e : vehicles) {
                JsonObject cap = obj("FuelCapacity", (int) Math.round(dbl(e.getAsJsonObject(), "BatteryCapacity")));
                if (!caps.contains(cap)) caps.add(cap);
            }
            return ok(caps);
        });
        // 15-minute slots of a charger on the day DateForBooking names ("yyyy-MM-dd", or with a time after it) between OpenAt and CloseAt; Booked where a booking overlaps.
        b.route("BookChargingStation/GetChargingPointScheduleById", c -> {
            JsonObject[] sc = charger(b, c.first("ChargingPointId", "ChargerId"));
            if (sc == null) return error(404, "Unknown charger");
            String date = BookingRoutes.dateOf(c.str("DateForBooking"));
            int open = hm(sc[0].get("OpenAt").getAsString()), close = hm(sc[0].get("CloseAt").getAsString());
            int frame = (int) c.num("SlotFrame", 15);
            JsonArray slots = new JsonArray();
            for (int t = open; t + frame <= close; t += frame) {
                String in = String.format(Locale.ROOT, "%02d:%02d", t / 60, t % 60), out = String.format(Locale.ROOT, "%02d:%02d", (t + frame) / 60, (t + frame) % 60);
                slots.add(obj("SlotInTime", in, "SlotOutTime", out, "Price", sc[1].get("PricePerUnit"),
                        "Booked", BookingRoutes.overlaps(b, sc[1].get("ChargerId").getAsLong(), date, in, out)));
            }
            return ok(slots);
        });

        // QR codes on chargers: "<ChargerCode>" or "<ChargerCode>_<connector>" (the scanner's two forms) of an own charger.
        b.route("OCPP/QRCode/VerifyQRCode", c -> {
            JsonObject[] sc = chargerByCode(b, c.str("QRCode"));
            if (sc == null) return ok(obj("ErrorCode", 1, "ResponseMessage", "Invalid QR code", "ChargerId", 0, "ChargingStationId", 0, "IncTax", false));
            String status = status(b, sc[1]);
            return ok(obj("ErrorCode", status.equals("Available") ? 0 : 2, "ResponseMessage", status, "ChargerId", sc[1].get("ChargerId"),
                    "ChargingStationId", sc[0].get("ChargingStationId"), "ConnectorId", sc[1].get("ConnectorTypeId"), "IncTax", false, "OCPPStatus", ocpp(b, sc[1])));
        });
        b.route("OCPP/QRCode/VerifyQRCodeByQRCode", c -> {
            JsonObject[] sc = chargerByCode(b, c.str("QRCode"));
            if (sc == null) return ok(obj("ErrorCode", 1, "ResponseMessage", "Invalid QR code"));
            String status = status(b, sc[1]);
            if (!status.equals("Available"))
                return ok(obj("ErrorCode", 2, "ResponseMessage", status.equals("Charging") ? "Charger " + sc[1].get("ChargerCode").getAsString() + " is busy"
                        : "Charger " + sc[1].get("ChargerCode").getAsString() + " is out of order", "OCPPStatus", ocpp(b, sc[1])));
            return ok(obj("ErrorCode", 0, "ResponseMessage", status, "ChargerId", sc[1].get("ChargerId"), "ChargingStationId", sc[0].get("ChargingStationId"),
                    "LocationId", sc[0].get("LocationId"), "PartyId", sc[0].get("PartyId"), "CredentialId", sc[0].get("CredentialId"),
                    "ConnectorId", sc[1].get("ConnectorTypeId").getAsString(), "UID", sc[1].get("ChargerCode"), "OCPPStatus", ocpp(b, sc[1]), "IncTax", false));
        });
        b.route("BookChargingStation/QRCodeImmediateBookingAvailabilityGetNew", c -> {
            JsonObject[] sc = charger(b, c.first("FilterKey", "ChargerId"));
            if (sc == null) sc = chargerByCode(b, c.str("FilterKey"));
            if (sc == null) return error(404, "Unknown charger");
            JsonArray rows = new JsonArray();
            rows.add(obj("ChargingStationId", sc[0].get("ChargingStationId"), "ChargingStationID", sc[0].get("ChargingStationId"),
                    "ChargingStationName", sc[0].get("ChargingStationName"), "ChargingStationChargerId", sc[1].get("ChargerId"),
                    "ChargingPointId", sc[1].get("ChargerId"), "ChargerCode", sc[1].get("ChargerCode"), "ConnectorType", sc[1].get("ConnectorType"),
                    "ConnectorSequenceId", sc[1].get("SquenceId"), "SequenceID", sc[1].get("SquenceId"), "ConnectorCapacity", sc[1].get("PowerKW"),
                    "OCPPStatus", ocpp(b, sc[1]), "IsQuickCharge", true, "IsPriceSet", true, "IsConnectorRegister", true, "MaximumBookingTime", 240,
                    "EnableCashPayment", true, "EnableOnlinePayment", true, "OrganizationId", sc[0].get("ChargingStationOrganizationId"),
                    "ErrorCode", status(b, sc[1]).equals("Available") ? 0 : 2, "ResponseMessage", status(b, sc[1]).equals("Available") ? "Success" : status(b, sc[1])));
            if (status(b, sc[1]).equals("Available")) {
                java.time.format.DateTimeFormatter f = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
                java.time.LocalDateTime t = java.time.LocalDateTime.now().withNano(0);
                rows.get(0).getAsJsonObject().addProperty("BookingInTime", t.format(f));
                rows.get(0).getAsJsonObject().addProperty("BookingOutTime", t.plusHours(4).format(f));
                rows.get(0).getAsJsonObject().addProperty("BOOKINGDATE", t.toLocalDate().toString());
            }
            return ok(rows);
        });

        // Entry at a station by its QR code (operators see who entered).
        b.route("ChargingStation/ChargingStationInformation/ScanCSQRCode", c -> {
            JsonObject s = b.find("stations", "ChargingStationId", c.str("ChargingStationId"));
            JsonObject me = b.me(c);
            if (s == null || me == null) return ok(obj("EntryId", 0, "ErrorMessage", "Unknown station or user"));
            JsonObject entry = b.insert("entries", "EntryId", obj("ChargingStationId", s.get("ChargingStationId"), "EmployeeId", me.get("EmployeeId"),
                    "EmployeeDisplayName", me.get("EmployeeDisplayName"), "InTime", BackendStandIn.now(), "ActualInTime", BackendStandIn.now(),
                    "OrganizationId", s.get("ChargingStationOrganizationId"), "StatusId", 1, "Latitude", c.str("Latitude"), "Longitude", c.str("Longitude"),
                    "VehicleRegistrationNumber", ""));
            JsonObject reply = entry.deepCopy();
            reply.addProperty("ErrorMessage", "");
            return ok(reply);
        });
        b.route("ChargingStation/ChargingStationInformation/GetUserEntriesAtCSByOperatorId", c -> {
            JsonObject op = b.find("users", "EmployeeId", c.str("EmployeeId"));
            return ok(op == null || !op.has("OperatorOfStation") ? new JsonArray() : b.where("entries", "ChargingStationId", op.get("OperatorOfStation")));
        });
        // Voice alert: the nearest available station within the user's alert distance.
        b.route("ChargingLocation/VoiceNotificationAlert", c -> {
            double lat = c.dbl("MyLatitude", 0), lng = c.dbl("MyLongitude", 0);
            JsonObject prefs = RouteRoutes.prefs(b, b.meId(c));
            double max = prefs.has("VNDistance") ? dbl(prefs, "VNDistance") : 5;
            JsonObject best = null;
            for (JsonElement e : b.list("stations")) {
                JsonObject s = e.getAsJsonObject();
                if (available(b, s) > 0 && Routes.km(lat, lng, s) <= max && (best == null || Routes.km(lat, lng, s) < Routes.km(lat, lng, best))) best = s;
            }
            return ok(best == null ? obj("Status", false, "Message", "No station nearby", "ChargingStationName", "", "Distance", 0.0)
                    : obj("Status", true, "ChargingStationName", best.get("ChargingStationName"), "Distance", Math.round(Routes.km(lat, lng, best) * 100) / 100.0,
                    "Message", best.get("ChargingStationName").getAsString() + " is nearby"));
        });
    }

    /** The station the request names (ChargingStationId, StationId, StationID). */
    static JsonObject station(BackendStandIn b, BackendStandIn.Call c) {
        return b.find("stations", "ChargingStationId", c.first("ChargingStationId", "StationId", "StationID"));
    }

    static JsonArray chargers(BackendStandIn b, JsonObject station) {
        return station.has("chargers") ? station.getAsJsonArray("chargers") : new JsonArray();
    }

    /** {station, charger} for a charger id, or null. */
    static JsonObject[] charger(BackendStandIn b, Object chargerId) {
        for (JsonElement e : b.list("stations"))
            for (JsonElement ch : chargers(b, e.getAsJsonObject()))
                if (chargerId != null && ch.getAsJsonObject().get("ChargerId").getAsString().equals(String.valueOf(chargerId)))
                    return new JsonObject[]{e.getAsJsonObject(), ch.getAsJsonObject()};
        return null;
    }

    /** {station, charger} for a charger code, also in the scanner's "<code>_<connector>" form, or null. */
    static JsonObject[] chargerByCode(BackendStandIn b, String code) {
        if (code == null) return null;
        String bare = code.trim().contains("_") ? code.trim().substring(0, code.trim().lastIndexOf('_')) : code.trim();
        for (String key : new String[]{code.trim(), bare})
            for (JsonElement e : b.list("stations"))
                for (JsonElement ch : chargers(b, e.getAsJsonObject()))
                    if (ch.getAsJsonObject().get("ChargerCode").getAsString().equalsIgnoreCase(key))
                        return new JsonObject[]{e.getAsJsonObject(), ch.getAsJsonObject()};
        return null;
    }

    /** Live connector status: Faulted (seeded out of order), Charging (a session runs), Available. */
    static String status(BackendStandIn b, JsonObject charger) {
        if (charger.get("StatusID").getAsInt() != 1) return "Faulted";
        for (JsonElement e : b.where("bookings", "ChargingStationChargerId", charger.get("ChargerId")))
            if ("Charging".equals(e.getAsJsonObject().get("ChargingStatus").getAsString())) return "Charging";
        return "Available";
    }

    static int ocpp(BackendStandIn b, JsonObject charger) {
        String s = status(b, charger);
        return s.equals("Available") ? 0 : s.equals("Charging") ? 3 : 7;
    }

    static int available(BackendStandIn b, JsonObject station) {
        int n = 0;
        for (JsonElement e : chargers(b, station)) if (status(b, e.getAsJsonObject()).equals("Available")) n++;
        return n;
    }

    static double tax(double price) {
        return Math.round(price * 1.18 * 100) / 100.0;
    }

    /** The station as ChargingStationInfoModel: live counts, connector types, distance when a position is given. */
    static JsonObject view(BackendStandIn b, JsonObject s, double lat, double lng) {
        return view(b, s, lat, lng, 0);
    }

    /** The same, with what concerns the caller (me, 0 for a guest): barred or not, their favourite. */
    static JsonObject view(BackendStandIn b, JsonObject s, double lat, double lng, long me) {
        JsonObject v = s.deepCopy();
        v.remove("chargers");
        v.remove("BarredUsers");
        // 1: the caller may book and charge here; 0: the station has barred them.
        v.addProperty("BarredUser", s.has("BarredUsers") && s.getAsJsonArray("BarredUsers").contains(new com.google.gson.JsonPrimitive(me)) ? 0 : 1);
        JsonObject org = b.find("organizations", "OrganizationId", s.get("ChargingStationOrganizationId"));
        if (!v.has("TenantID")) v.addProperty("TenantID", org != null && org.has("TenantID") ? org.get("TenantID").getAsInt() : 0);
        if (!v.has("EnableQuickCharge")) v.addProperty("EnableQuickCharge", false);
        JsonObject fav = favourite(b, s.get("ChargingStationId").getAsLong(), me);
        v.add("FavouriteData", obj("FavouriteID", fav == null ? 0 : fav.get("FavouriteID"), "NickName", fav == null ? "" : fav.get("NickName"),
                "ReferenceID", s.get("ChargingStationId"), "CreatedBy", me, "CreatedOn", fav != null && fav.has("CreatedOn") ? fav.get("CreatedOn") : "",
                "OrganizationID", s.get("ChargingStationOrganizationId"), "CategoryID", 4, "ActionID", 0, "StarCount", 0, "StatudID", 1, "StatusID", 1));
        int free = available(b, s);
        v.addProperty("AvailableChargingPointCount", free);
        v.addProperty("ChargingStationStatusID", free > 0 ? 1 : 2);
        v.addProperty("StatusName", free > 0 ? "Available" : "Busy");
        v.addProperty("ChargingStationStatusDisplayName", free > 0 ? "Available" : "Busy");
        JsonArray types = new JsonArray();
        // A connector's picture: a whole address for an OCPI (protocol type 2) station, else one under the organisation's site.
        String site = dbl(s, "ChargingStationProtocolType") == 2 ? b.baseUrl().replaceFirst("api/$", "") : "";
        for (JsonElement e : chargers(b, s)) {
            JsonObject ch = e.getAsJsonObject();
            types.add(obj("ChargingPointId", ch.get("ChargerId"), "ChargerId", ch.get("ChargerId"), "ConnectorTypeID", ch.get("ConnectorTypeId"),
                    "ConnectorType", ch.get("ConnectorType"), "ChargingStationId", s.get("ChargingStationId"), "SquenceId", ch.get("SquenceId"),
                    "Capacity", ch.get("PowerKW").getAsString(), "Price", ch.get("PricePerUnit").getAsString(), "PriceIncTax", tax(dbl(ch, "PricePerUnit")),
                    "Availability", status(b, ch).equals("Available") ? 1 : 0, "EvseStatus", status(b, ch),
                    "ImageUrl", site + WebRoutes.connectorImage(ch.get("ConnectorTypeId")), "StatusID", 1));
        }
        v.add("ConnectorTypeData", types);
        // The counts the station screens read (ChargingStationRating).
        int n = chargers(b, s).size(), charging = 0, faulted = 0;
        java.util.Set<String> prices = new java.util.HashSet<>();
        for (JsonElement e : chargers(b, s)) {
            String st = status(b, e.getAsJsonObject());
            if (st.equals("Charging")) charging++;
            if (st.equals("Faulted")) faulted++;
            prices.add(e.getAsJsonObject().get("PricePerUnit").getAsString());
        }
        v.add("ChargingStationDataCount", obj("SupportedModelCount", 0, "CategoryId", 4, "ReviewPoint", s.get("ReviewPoint"), "UsersCount", 0,
                "ReviewsCount", s.get("ReviewCount"), "ChargerPointAndPriceCount", n, "AvailableChargingPointCount", free, "BookedChargingPointCount", charging,
                "NotWorkingChargingPointCount", faulted, "ChargersCount", n, "ConnectedToEVChargerCount", n, "AvailableChargersCount", free,
                "OnlineChargerCount", n - faulted, "UnAvailableChargersCount", n - free, "ConnectedToEVAndChargingCount", charging,
                "ChargerAvailableForBookingCount", free, "ChargingPriceCount", prices.size(), "LiveChargingPointCount", n - faulted,
                "InoperativeChargingPointCount", faulted, "CaptiveChargerCount", 0, "ActiveChargingPointCount", n - faulted,
                "NotInOperationChargingPointCount", 0, "ParkingPricePointCount", 0));
        if (!Double.isNaN(lat) && !Double.isNaN(lng)) v.addProperty("Distance", String.format(Locale.ROOT, "%.2f", Routes.km(lat, lng, s)));
        return v;
    }

    /** Stations within radius km of the point, nearest first. */
    static JsonArray near(BackendStandIn b, double lat, double lng, double radius) {
        return near(b, lat, lng, radius, 0);
    }

    static JsonArray near(BackendStandIn b, double lat, double lng, double radius, long me) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : b.list("stations"))
            if (Routes.km(lat, lng, e.getAsJsonObject()) <= radius) found.add(view(b, e.getAsJsonObject(), lat, lng, me));
        found.sort(Comparator.comparingDouble(s -> dbl(s, "Distance")));
        JsonArray out = new JsonArray();
        found.forEach(out::add);
        return out;
    }

    static JsonArray sorted(BackendStandIn b, BackendStandIn.Call c, Comparator<JsonObject> order) {
        double lat = c.dbl("MyLatitude", c.dbl("Latitude", 0)), lng = c.dbl("MyLongitude", c.dbl("Longitude", 0));
        double radius = c.dbl("Radius", 0) > 0 ? c.dbl("Radius", 0) : 100000;
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : near(b, lat, lng, radius, b.meId(c))) found.add(e.getAsJsonObject());
        found.sort(order);
        JsonArray out = new JsonArray();
        found.forEach(out::add);
        return out;
    }

    static JsonArray quickChargers(BackendStandIn b, BackendStandIn.Call c) {
        JsonObject s = b.find("stations", "ChargingStationId", c.first("FilterKey", "ChargingStationId"));
        JsonArray rows = new JsonArray();
        if (s == null) return rows;
        long type = c.num("ConnectorId", 0);
        for (JsonElement e : chargers(b, s)) {
            JsonObject ch = e.getAsJsonObject();
            if (type != 0 && ch.get("ConnectorTypeId").getAsLong() != type) continue;
            boolean free = status(b, ch).equals("Available");
            double price = dbl(ch, "PricePerUnit");
            rows.add(obj("ChargherId", ch.get("ChargerId"), "ChargingPointId", ch.get("ChargerId"), "ChargerCode", ch.get("ChargerCode"),
                    "ChargingStationId", s.get("ChargingStationId"), "OrganizationId", s.get("ChargingStationOrganizationId"),
                    "ConnectorType", ch.get("ConnectorType"), "ConnectorTypeId", ch.get("ConnectorTypeId"), "SquenceId", ch.get("SquenceId"),
                    "Capacity", ch.get("PowerKW").getAsString(), "ChargingPointCapacity", ch.get("PowerKW"), "ConnectorCount", 1, "ConnectorFormatId", 1,
                    "Availability", free ? 1 : 0, "OCPPStatus", ocpp(b, ch), "StatusID", ch.get("StatusID"), "IsActive", true, "Price", price, "PriceIncTax", tax(price),
                    "MinPrice", price, "MaxPrice", price, "PriceCount", 1, "PriceID", ch.get("ChargerId"), "PriceDetailID", ch.get("ChargerId"),
                    "BookingFee", 0.0, "TransactionFee", 0.0, "TransactionFeeTax", 0.0, "MinConsumptionForTransactionFee", 0.0,
                    "AveragePerMinuteEnergyConsumed", dbl(ch, "PowerKW") / 60, "EnableAutoStart", false, "IsSameUserSlot", false, "ImageUrl", WebRoutes.connectorImage(ch.get("ConnectorTypeId")), "DisabledImageUrl", ""));
            String[] window = freeWindow(b, s, ch);
            rows.get(rows.size() - 1).getAsJsonObject().addProperty("NextSlotInTime", window[0]);
            rows.get(rows.size() - 1).getAsJsonObject().addProperty("NextSlotOutTime", window[1]);
        }
        return rows;
    }

    /** The charger's next free window today ("yyyy-MM-dd HH:mm:ss"): from now (or the end of the booking running now) to the next booking or closing time; none for a faulted charger. */
    static String[] freeWindow(BackendStandIn b, JsonObject s, JsonObject ch) {
        String date = java.time.LocalDate.now().toString();
        int from = java.time.LocalTime.now().getHour() * 60 + java.time.LocalTime.now().getMinute(), to = status(b, ch).equals("Faulted") ? from : hm(s.get("CloseAt").getAsString());
        JsonArray today = BookingRoutes.busy(b, ch, date);
        for (JsonElement e : today) {
            JsonObject slot = e.getAsJsonObject();
            if (hm(slot.get("BookingInTime").getAsString()) <= from && from < hm(slot.get("BookingOutTime").getAsString())) from = hm(slot.get("BookingOutTime").getAsString());
        }
        for (JsonElement e : today)
            if (hm(e.getAsJsonObject().get("BookingInTime").getAsString()) >= from) to = Math.min(to, hm(e.getAsJsonObject().get("BookingInTime").getAsString()));
        return new String[]{String.format(Locale.ROOT, "%s %02d:%02d:00", date, from / 60, from % 60), String.format(Locale.ROOT, "%s %02d:%02d:00", date, Math.max(from, to) / 60, Math.max(from, to) % 60)};
    }

    static JsonObject priceHeader(JsonObject s, JsonObject ch) {
        JsonArray detail = new JsonArray();
        detail.add(obj("PriceDetailID", ch.get("ChargerId"), "FromTime", "00:00", "ToTime", "23:59", "Price", ch.get("PricePerUnit").getAsString(),
                "PriceIncTax", tax(dbl(ch, "PricePerUnit")), "ReferenceID", ch.get("ChargerId"), "RateAsPer", 1, "StatusID", 1, "ChargerCode", ch.get("ChargerCode")));
        return obj("PriceID", ch.get("ChargerId"), "ChargerId", ch.get("ChargerId"), "ChargingStationID", s.get("ChargingStationId"),
                "OrganizationID", s.get("ChargingStationOrganizationId"), "RateAsPer", 1, "PriceTypeID", 1, "StatusID", 1, "DayID", 0,
                "ChargerCapacity", ch.get("PowerKW"), "AveragePerMinuteEnergyConsumed", dbl(ch, "PowerKW") / 60, "PriceDetail", detail, "Total", 0.0);
    }

    /** The caller's favourite entry for the station ({FavouriteID, EmployeeId, ChargingStationId, NickName}), or null. */
    static JsonObject favourite(BackendStandIn b, long stationId, long me) {
        for (JsonElement e : b.where("favourites", "ChargingStationId", stationId))
            if (me != 0 && e.getAsJsonObject().get("EmployeeId").getAsLong() == me) return e.getAsJsonObject();
        return null;
    }

    static void bump(JsonObject o, String field) {
        o.addProperty(field, o.get(field).getAsInt() + 1);
    }

    /** The ids of a comma-separated list ("1,3"), none for an empty one. */
    static List<String> ids(String list) {
        List<String> out = new ArrayList<>();
        if (list != null) for (String id : list.split(",")) if (!id.trim().isEmpty()) out.add(id.trim());
        return out;
    }

    static int hm(String time) {
        String[] p = time.split(":");
        return Integer.parseInt(p[0].trim()) * 60 + Integer.parseInt(p[1].trim());
    }

    /** Minutes between two "yyyy-MM-dd HH:mm[:ss]" times (or times of day), 60 when unreadable. */
    static double minutes(String from, String to) {
        try {
            String f = from.trim(), t = to.trim();
            if (f.length() <= 8 && t.length() <= 8) return hm(t) - hm(f);
            java.time.format.DateTimeFormatter fmt = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm[:ss]");
            return java.time.Duration.between(java.time.LocalDateTime.parse(f, fmt), java.time.LocalDateTime.parse(t, fmt)).toMinutes();
        } catch (RuntimeException e) {
            return 60;
        }
    }

    /** Decodes a Google encoded polyline into {lat, lng} points. */
    static List<double[]> decodePolyline(String s) {
        List<double[]> points = new ArrayList<>();
        int i = 0, lat = 0, lng = 0;
        while (i < s.length()) {
            int[] d = new int[2];
            for (int k = 0; k < 2 && i < s.length(); k++) {
                int shift = 0, result = 0, ch;
                do {
                    ch = s.charAt(i++) - 63;
                    result |= (ch & 0x1f) << shift;
                    shift += 5;
                } while (ch >= 0x20 && i < s.length());
                d[k] = (result & 1) != 0 ? ~(result >> 1) : result >> 1;
            }
            lat += d[0];
            lng += d[1];
            points.add(new double[]{lat / 1e5, lng / 1e5});
        }
        return points;
    }
}
