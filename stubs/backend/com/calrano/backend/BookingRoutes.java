/*
 * Part of the backend stand-in (see BackendStandIn): bookings (advance, quick charge, roaming),
 * their lists, details, cancellation, extension, OTPs and the discount/promo/tax answers. A booking
 * is one entry of the "bookings" list in ChargerBookingDetailsModel form: StatusID 1 valid, 10
 * cancelled; ChargingStatus Booked, Charging or Completed; PaymentStatus 1 pending, 2 partly paid, 3 paid, 4 paid beyond the
 * final bill (a refund to make at the station).
 */
package com.calrano.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.calrano.backend.BackendStandIn.dbl;
import static com.calrano.backend.BackendStandIn.error;
import static com.calrano.backend.BackendStandIn.obj;
import static com.calrano.backend.BackendStandIn.ok;

final class BookingRoutes {
    private static final Pattern TIME = Pattern.compile("(\\d{1,2}):(\\d{2})");

    private BookingRoutes() {
    }

    static void register(BackendStandIn b) {
        // Advance booking of a charger slot: refused when the slot overlaps another booking.
        b.route("BookChargingStation/BookChargingStationDetailsNew", c -> {
            JsonObject booking = book(b, c);
            return booking == null ? ok(obj("ResultCode", 0, "ResultDetails", "Slot not available"))
                    : ok(obj("ResultCode", booking.get("ChargingStationBookingId"), "ResultDetails", "Booking confirmed"));
        });
        // Quick charge now, paid from the wallet (Amount), or without payment (pay after charging).
        b.route("OCPP/QRCode/InsertBookChargingStationByPreferenceDetails", c -> {
            double amount = c.dbl("Amount", 0);
            JsonObject user = b.me(c);
            if (user == null) return error(401, "Unknown user");
            if (WalletRoutes.wallet(b, user.get("EmployeeId").getAsLong(), 1, 0) == null
                    || dbl(WalletRoutes.wallet(b, user.get("EmployeeId").getAsLong(), 1, 0), "Balance") < amount)
                return ok(obj("ErrorCode", 3, "ResponseMessage", "Insufficient wallet balance", "BookingId", null));
            JsonObject booking = book(b, c);
            if (booking == null) return ok(obj("ErrorCode", 2, "ResponseMessage", "Charger not available", "BookingId", null));
            WalletRoutes.deduct(b, user.get("EmployeeId").getAsLong(), 1, 0, amount, booking, "Quick charge");
            return ok(obj("ErrorCode", 0, "ResponseMessage", "Booking confirmed", "BookingId", booking.get("ChargingStationBookingId"),
                    "Id_Tag", booking.get("Id_Tag")));
        });
        b.route("OCPP/QRCode/InsertBookChargingStationByPreferenceDetailsWithoutPayment", c -> {
            JsonObject booking = book(b, c);
            if (booking == null) return ok(obj("ErrorCode", 2, "ResponseMessage", "Charger not available", "BookingId", 0));
            return ok(obj("ErrorCode", 0, "ResponseMessage", "Booking confirmed", "BookingId", booking.get("ChargingStationBookingId"),
                    "ChargerId", booking.get("ChargingStationChargerId"), "ChargingStationId", booking.get("ChargingStationId"),
                    "Id_Tag", booking.get("Id_Tag"), "OCPPStatus", 1, "IncTax", false, "ActualTotalAmount", booking.get("BookingAmount")));
        });
        // Confirms a booking (pay later / pay at station): its id tag and OTP; books first when it has no id yet.
        b.route("OCPP/QRCode/InsertOTP", c -> {
            JsonObject booking = b.find("bookings", "ChargingStationBookingId", c.str("ChargingStationBookingId"));
            if (booking == null && c.num("ChargingStationBookingId", 0) == 0) booking = book(b, c);
            if (booking == null) return ok(obj("ErrorCode", 1, "ResponseMessage", "Booking not found", "BookingId", "0", "Id_Tag", ""));
            if (c.body.has("IsPayNow")) booking.add("IsPayNow", c.body.get("IsPayNow"));
            return ok(obj("ErrorCode", 0, "ResponseMessage", "Booking confirmed", "BookingId", booking.get("ChargingStationBookingId").getAsString(),
                    "Id_Tag", booking.get("Id_Tag"), "OTP", booking.get("OTP")));
        });
        b.route("BookChargingStation/ImmediateBookingEstimationGetUsingPreference", c -> {
            JsonObject[] sc = StationRoutes.charger(b, c.first("FilterKey", "ChargerId"));
            JsonObject user = b.me(c);
            if (sc == null) return error(404, "Unknown charger");
            double price = dbl(sc[1], "PricePerUnit"), amount = c.dbl("Amount", 0) > 0 ? c.dbl("Amount", 0) : price * dbl(sc[1], "PowerKW");
            double energy = Math.round(amount / price * 100) / 100.0;
            JsonObject vehicle = b.find("vehicles", "VehicleID", c.str("VehicleID"));
            JsonObject wallet = user == null ? null : WalletRoutes.wallet(b, user.get("EmployeeId").getAsLong(), 1, 0);
            return ok(obj("ChargingStationId", sc[0].get("ChargingStationId"), "StationName", sc[0].get("ChargingStationName"),
                    "ChargingStationChargerId", sc[1].get("ChargerId"), "ChargerPointID", sc[1].get("ChargerId"), "ChargerCode", sc[1].get("ChargerCode"),
                    "ConnectorSequenceId", sc[1].get("SquenceId"), "Connector", sc[1].get("ConnectorType"), "ConnectorCapacity", sc[1].get("PowerKW"),
                    "ConnectorPrice", String.valueOf(price), "PriceID", sc[1].get("ChargerId"), "PriceDetailId", sc[1].get("ChargerId"),
                    "EstimatedEnergyConsumed", energy, "ChargingAmount", String.valueOf(amount), "ChargingFee", amount, "TransactionFee", 0.0,
                    "DurationMins", String.valueOf(Math.round(energy / dbl(sc[1], "PowerKW") * 60)),
                    "WalletBalance", wallet == null ? "0" : wallet.get("Balance").getAsString(), "PaymentOnMonthlyBasis", false,
                    "VehicleRegistrationNumber", vehicle == null ? "" : vehicle.get("RegistrationNumber").getAsString(),
                    "CreatedBy", user == null ? 0 : user.get("EmployeeId").getAsInt(), "OrganizationId", sc[0].get("ChargingStationOrganizationId"),
                    "EmployeeFirstName", user == null ? "" : user.get("EmployeeDisplayName").getAsString(),
                    "MobileNumber", user == null ? "" : user.get("MobileNumber").getAsString(), "ConnectorImageUrl", "", "Massage", ""));
        });

        // Lists of the caller's bookings (StatusID 1 upcoming or running, 10 cancelled), completed ones, paged.
        b.route("BookChargingStation/BookingListByUser", c -> {
            long status = c.num("StatusID", 1);
            String stamp = BackendStandIn.now();
            for (JsonElement e : b.list("bookings")) e.getAsJsonObject().addProperty("CurrentTimeStamp", stamp);
            return ok(withDetails(b, page(c, mine(b, c, bk -> status == 10 ? bk.get("StatusID").getAsInt() == 10
                    : bk.get("StatusID").getAsInt() == 1 && !"Completed".equals(bk.get("ChargingStatus").getAsString())))));
        });
        b.route("BookChargingStation/CompleteBookingListByUser", c -> ok(withDetails(b, page(c, mine(b, c,
                bk -> bk.get("StatusID").getAsInt() == 1 && "Completed".equals(bk.get("ChargingStatus").getAsString()))))));
        b.route("BookChargingStation/GetBookingDetailsById", c -> view(b, c.first("FilterKey", "BookingId")));
        b.route("BookChargingStation/ViewBookingDetailsById", c -> view(b, c.first("BookingId", "CreatedBy")));
        b.route("BookChargingStation/GetPendingBookingDetails", c -> {
            JsonObject bk = b.find("bookings", "ChargingStationBookingId", c.first("FilterKey", "BookingId"));
            if (bk == null) return error(404, "Unknown booking");
            JsonObject v = bk.deepCopy();
            v.add("ChargingStationID", bk.get("ChargingStationId"));
            v.add("ChargingPointId", bk.get("ChargerPointID"));
            v.addProperty("ChargingAmmount", String.valueOf(dbl(bk, "Completed".equals(bk.get("ChargingStatus").getAsString()) ? "ActualChargingAmount" : "BookingAmount")));
            v.addProperty("ActualTotalAmount", String.valueOf(dbl(bk, "ActualTotalAmount")));
            v.addProperty("ActualTax", String.valueOf(dbl(bk, bk.has("ActualTax") ? "ActualTax" : "Tax")));
            v.addProperty("AmountToPay", Math.max(0, due(bk)));
            v.addProperty("PromoCodeAmount", String.valueOf(dbl(bk, "PromoCodeAmount")));
            v.addProperty("ErrorCode", 0);
            return ok(v);
        });
        // The caller's last completed charge, so the app can ask for an unpaid balance; StatusID 0 when none.
        b.route("BookChargingStation/LastTransactionDetailsByUser", c -> {
            JsonObject last = null;
            for (JsonElement e : mine(b, c, bk -> "Completed".equals(bk.get("ChargingStatus").getAsString()))) last = e.getAsJsonObject();
            return ok(last == null ? obj("StatusID", 0, "ChargingStationBookingId", 0) : withDetails(b, last));
        });
        b.route("BookChargingStation/CancelledBooking", c -> cancel(b, c.first("ChargingStationBookingId", "BookingId"), false));
        b.route("BookChargingStation/CancelledBookingByUser", c -> cancel(b, c.first("ChargingStationBookingId", "BookingId"), true));
        // Extension: free minutes after the booking's out time until the next booking on that charger (at most 120).
        b.route("BookChargingStation/CheckSlotForExtendBooking", c -> {
            JsonObject bk = b.find("bookings", "ChargingStationBookingId", c.str("BookingId"));
            if (bk == null) return error(404, "Unknown booking");
            int free = freeAfter(b, bk);
            return ok(obj("SlotAvailableInMin", free, "Status", free > 0 ? 1 : 0, "StatusMessage", free > 0 ? "Slot available" : "No slot available"));
        });
        b.route("BookChargingStation/ExtendExistingBooking", c -> {
            JsonObject bk = b.find("bookings", "ChargingStationBookingId", c.str("BookingId"));
            if (bk == null) return error(404, "Unknown booking");
            long add = c.num("TimeInMinutes", 0);
            if (add <= 0 || add > freeAfter(b, bk)) return ok(obj("SlotAvailableInMin", freeAfter(b, bk), "Status", 0, "StatusMessage", "Slot not available"));
            int out = tod(bk.get("OutTime").getAsString()) + (int) add;
            String hhmm = String.format(Locale.ROOT, "%02d:%02d", out / 60 % 24, out % 60);
            bk.addProperty("OutTime", hhmm);
            bk.addProperty("BookingOutTime", outAt(bk.get("DateForBooking").getAsString(), bk.get("InTime").getAsString(), hhmm));
            bk.addProperty("BookingAmount", dbl(bk, "BookingAmount") + c.dbl("AdditionalEstimatedAmount", 0));
            bk.addProperty("Tax", tax(dbl(bk, "BookingAmount")));
            bk.addProperty("ActualTotalAmount", withTax(dbl(bk, "BookingAmount")));
            return ok(obj("SlotAvailableInMin", freeAfter(b, bk), "Status", 1, "StatusMessage", "Booking extended"));
        });
        b.route("BookChargingStation/GetBookingConfigurationDetails", c -> {
            JsonObject bk = b.find("bookings", "ChargingStationBookingId", c.str("BookingId"));
            JsonObject user = bk == null ? null : b.find("users", "EmployeeId", bk.get("CreatedBy"));
            JsonObject corp = user == null ? null : b.find("corporates", "CorporateID", user.get("CorporateID"));
            JsonObject s = corp == null ? null : corp.getAsJsonObject("Settings");
            return ok(obj("AuthorizationCodeFeature", s != null && s.get("AuthorizationCodeFeature").getAsBoolean(), "OTPAuthorization", false,
                    "PaymentOnMonthlyBasis", s != null && s.get("PaymentOnMonthlyBasis").getAsBoolean(), "IsCorporateWalletEnable", s != null && s.get("IsWalletEnable").getAsBoolean()));
        });
        b.route("BookChargingStation/VerifyCorporateOTP", c -> {
            JsonObject bk = b.find("bookings", "ChargingStationBookingId", c.str("BookingId"));
            if (bk == null) return error(404, "Unknown booking");
            boolean match = bk.get("OTP").getAsString().equals(c.str("OTP"));
            if (match) bk.addProperty("OTPVerificationStatus", true);
            return ok(obj("ResultCode", match ? 1 : 0, "ResultDetails", match ? "OTP verified" : "Invalid OTP"));
        });
        b.route("CorporateUserAuthorization/SendOTP", c -> {
            JsonObject bk = b.find("bookings", "ChargingStationBookingId", c.str("BookingId"));
            if (bk == null) return error(404, "Unknown booking");
            bk.addProperty("_CorporateOTP", String.valueOf(1000 + b.nextId() % 9000));
            return ok(obj("BookingId", c.str("BookingId"), "MobileNo", c.str("MobileNo"), "OrganizationId", c.str("OrganizationId"),
                    "OTPVerificationStatus", false, "ExpiryDateTime", BackendStandIn.now(), "ExpiryDateTimeString", BackendStandIn.now()));
        });
        b.route("CorporateUserAuthorization/VerifyOTP", c -> {
            JsonObject bk = b.find("bookings", "ChargingStationBookingId", c.str("BookingId"));
            if (bk == null) return error(404, "Unknown booking");
            boolean match = bk.has("_CorporateOTP") && bk.get("_CorporateOTP").getAsString().equals(c.str("OTP"));
            return ok(obj("BookingId", c.str("BookingId"), "OTPVerificationStatus", match, "OTPVerificationText", match ? "Verified" : "Invalid OTP"));
        });
        b.route("BookChargingStation/GetPartyIdByBookingId", c -> {
            JsonObject bk = b.find("bookings", "ChargingStationBookingId", c.str("BookingId"));
            return bk == null ? error(404, "Unknown booking") : ok(obj("PartyId", bk.get("PartyId")));
        });
        b.route("OCPP/QRCode/GetChargerType", c -> {
            JsonObject[] sc = chargerOf(b, c.str("BookingId"));
            return sc == null ? error(404, "Unknown booking") : ok(obj("IsScreenAvailable", false, "GunSensingMode", false, "ShowWarningByCharging", false));
        });
        b.route("OCPP/QRCode/ChargerType", c -> {
            JsonObject[] sc = chargerOf(b, c.str("BookingId"));
            return sc == null ? error(404, "Unknown booking") : ok(sc[1].get("PowerKW").getAsDouble() > 22 ? 2 : 1);
        });

        // Price parts: tax 18 % on the charging fee; no discount, subscription or promo unless seeded.
        b.route("BookChargingStation/CalculateTaxBeforeCharging", c -> {
            JsonObject bk = b.find("bookings", "ChargingStationBookingId", c.str("FilterKey"));
            double fee = bk == null ? c.dbl("MaxPrice", 0) : dbl(bk, "BookingAmount");
            return ok(obj("ChargingFee", fee, "BookingTax", 0.0, "ParkingAmount", 0.0, "ActualTax", tax(fee), "ActualTotalAmount", withTax(fee)));
        });
        b.route("BookChargingStation/GetSubscriptionDetails", c -> ok(noDiscount(c)));
        b.route("BookChargingStation/GetDiscountDetails", c -> ok(noDiscount(c)));
        b.route("BookChargingStation/ApplyDiscount", c -> ok(obj("PromoErrorCode", 1, "DiscountValue", "0", "ChargingDiscount", 0.0, "TransactionFeeDiscount", 0.0, "IsChargePass", false)));
        b.route("BookChargingStation/ApplySubscription", c -> ok(obj("PromoErrorCode", 1, "DiscountValue", "0", "ChargingDiscount", 0.0, "TransactionFeeDiscount", 0.0, "IsChargePass", false)));
        b.route("PromoCode/PromoCodeOperations/PromocodeDetails", c -> {
            JsonObject promo = b.find("promoCodes", "Promocode", c.str("PromoCodeText"));
            if (promo == null) return ok(obj("PromoErrorCode", 3, "Promocode", c.str("PromoCodeText"), "PromoValue", 0.0));
            // What is due: for the booking the request names (TransactionId), its total less what it has received, since
            // the booking pay screen sends no amount; else the amount sent (a bill without a booking).
            JsonObject bk = b.find("bookings", "ChargingStationBookingId", c.str("TransactionId"));
            double total = bk == null ? c.dbl("ActualTotalAmount", 0) : dbl(bk, "ActualTotalAmount") - dbl(bk, "PaymentRecieved");
            double value = paise(Math.min(total, dbl(promo, "PromoValue")));
            // Applied to that booking once: what is due counts it.
            if (bk != null && dbl(bk, "PromoCodeAmount") == 0) {
                bk.addProperty("PromoCodeAmount", value);
                pay(bk, 0);
            }
            return ok(obj("PromoErrorCode", 0, "Id", promo.get("Id").getAsString(), "Promocode", promo.get("Promocode"), "PromoValue", value,
                    "ValidityDate", promo.get("ValidityDate"), "TransactionId", c.str("TransactionId"), "ChargingDiscount", value, "BookingDiscount", 0.0,
                    "ActualTax", c.str("ActualTax"), "ActualTotalAmount", String.valueOf(paise(total - value))));
        });
        b.route("PromoCode/PromoCodeOperations/UpdatePromoTransaction", c -> {
            b.insert("promoTransactions", "Id", c.body.deepCopy());
            return ok(c.body);
        });
        b.route("PromoCode/PromoCodeOperations/ApplyPromoForCashPayment", c ->
                ok(b.find("bookings", "ChargingStationBookingId", c.str("BookingId")) == null ? 0 : 1));
        b.route("PromoCode/PromoCodeOperations/ApplyDiscountForMonthlyPayment", c -> {
            JsonObject bk = b.find("bookings", "ChargingStationBookingId", c.str("BookingId"));
            if (bk == null) return ok(0);
            bk.addProperty("PaymentOnMonthlyBasis", true);
            return ok(1);
        });

        // Roaming (OCPI) bookings: kept with the others, flagged Roaming, answered in the OCPI shapes.
        b.route("OCPIWrapper/OCPIWrapper/CreateOCPIBooking/*", c -> roamingBooking(b, c));
        b.route("OCPIWrapper/OCPIWrapper/CreateOCPIBookingBasedOnPreference/*", c -> roamingBooking(b, c));
        b.route("OCPIWrapper/OCPIWrapper/GetBookingDetailsById", c -> {
            JsonObject bk = b.find("bookings", "ChargingStationBookingId", c.str("BookingId"));
            return bk == null ? error(404, "Unknown booking") : ok(ocpiView(bk));
        });
        b.route("OCPIWrapper/OCPIWrapper/CancelReservation", c -> {
            JsonObject bk = b.find("bookings", "ChargingStationBookingId", c.str("BookingId"));
            if (bk == null) return ok(obj("ErrorCode", 1, "ErrorMessage", "Unknown booking"));
            if (!"Booked".equals(bk.get("ChargingStatus").getAsString())) return ok(obj("ErrorCode", 2, "ErrorMessage", "Booking already started"));
            bk.addProperty("StatusID", 10);
            return ok(obj("ErrorCode", 0, "ErrorMessage", "Reservation cancelled"));
        });
        b.route("BookChargingStation/ImmediateOCPIBookingEstimationGetUsingPreference", c -> {
            JsonObject s = b.find("stations", "LocationId", c.str("locationId"));
            JsonObject user = b.me(c);
            if (s == null) return error(404, "Unknown location");
            JsonObject ch = StationRoutes.chargers(b, s).get(0).getAsJsonObject();
            double price = dbl(ch, "PricePerUnit"), amount = c.dbl("Amount", 0) > 0 ? c.dbl("Amount", 0) : price * dbl(ch, "PowerKW");
            JsonObject wallet = user == null ? null : WalletRoutes.wallet(b, user.get("EmployeeId").getAsLong(), 1, 0);
            return ok(obj("StationName", s.get("ChargingStationName"), "LocationId", s.get("LocationId"), "PartyId", s.get("PartyId"),
                    "EvseId", ch.get("ChargerCode"), "EvseUid", ch.get("ChargerCode"), "UID", ch.get("ChargerCode"), "ChargerCode", ch.get("ChargerCode"),
                    "Connector", ch.get("ConnectorType"), "ConnectorCapacity", ch.get("PowerKW"), "ConnectorPrice", price, "PerUnitPrice", price,
                    "ChargingAmount", amount, "ChargingFee", amount, "BlockedAmount", amount, "EstimatedEnergyConsumed", Math.round(amount / price * 100) / 100.0,
                    "DurationMins", (int) Math.round(amount / price / dbl(ch, "PowerKW") * 60), "CPOId", s.get("CPOIId"),
                    "EmployeeId", user == null ? 0 : user.get("EmployeeId").getAsInt(), "OrganizationId", s.get("ChargingStationOrganizationId"),
                    "WalletBalance", wallet == null ? "0" : wallet.get("Balance").getAsString(), "VehicleNumber", "", "ManufacturerName", "", "ModelName", "", "ConnectorImageUrl", ""));
        });
    }

    /** Creates a booking from a booking request, or null when the charger is unknown, faulted or the slot is taken. */
    static JsonObject book(BackendStandIn b, BackendStandIn.Call c) {
        JsonObject[] sc = StationRoutes.charger(b, c.first("ChargingStationChargerId", "ChargerPointID", "ChargerId"));
        JsonObject user = b.me(c);
        if (sc == null || user == null || !StationRoutes.status(b, sc[1]).equals("Available") && !"Charging".equals(StationRoutes.status(b, sc[1]))) return null;
        String date = c.first("DateForBooking", "BookingInTime"), at = c.first("InTime", "BookingInTime"), until = c.first("BookingOutTime", "OutTime");
        // A booking screen's request that leaves DateForBooking empty, with an in-time that names no day, names no day at all.
        if (c.body.has("DateForBooking") && c.first("DateForBooking") == null && day(at) == null) return null;
        // An in-time that names its day (a stop on a route) is booked on that day, not on the day of the request.
        date = day(at) != null ? day(at)
                : date == null ? java.time.LocalDate.now().toString() : date.substring(0, Math.min(10, date.length()));
        String in = hhmm(at), out = hhmm(c.first("OutTime", "BookingOutTime"));
        if (in == null) in = hhmm(BackendStandIn.now());
        boolean nextDay = day(until) != null && day(until).compareTo(date) > 0;
        if (out == null || tod(out) <= tod(in) && !nextDay) out = String.format(Locale.ROOT, "%02d:%02d", (tod(in) + 60) / 60 % 24, (tod(in) + 60) % 60);
        if (overlaps(b, sc[1].get("ChargerId").getAsLong(), date, in, out)) return null;
        JsonObject vehicle = b.find("vehicles", "VehicleID", c.first("VehicleID", "VehicleId"));
        // An advance booking sends its booking fee (BookingAmount) and estimated charging fee apart; a quick charge its Amount.
        double fee = c.dbl("BookingAmount", 0) + c.dbl("ChargingFee", 0), amount = fee > 0 ? fee : c.dbl("Amount", 0);
        JsonObject booking = obj("ChargingStationId", sc[0].get("ChargingStationId"), "ChargingStationName", sc[0].get("ChargingStationName"),
                "ChargingStationAddress", sc[0].get("ChargingStationAddress"), "CityName", sc[0].get("CityName"),
                "ChargingStationMobileNumber", sc[0].get("ChargingStationMobileNumber"), "OpenAt", sc[0].get("OpenAt"), "CloseAt", sc[0].get("CloseAt"),
                "ChargingStationProtocolType", sc[0].has("ChargingStationProtocolType") ? sc[0].get("ChargingStationProtocolType") : new JsonPrimitive(1),
                "PartyId", sc[0].has("PartyId") ? sc[0].get("PartyId") : new JsonPrimitive(""), "OrganizationId", sc[0].get("ChargingStationOrganizationId"),
                "ChargingStationChargerId", sc[1].get("ChargerId"), "ChargerPointID", sc[1].get("ChargerId"), "ConnectorId", sc[1].get("ConnectorTypeId"),
                "ChargerCode", sc[1].get("ChargerCode"), "ChargerName", sc[1].get("ChargerName"), "ConnectorType", sc[1].get("ConnectorType"),
                "ConnectorTypeId", sc[1].get("ConnectorTypeId"), "ConnectorSequenceId", sc[1].get("SquenceId"), "connectorCapacity", sc[1].get("PowerKW"),
                "PriceID", sc[1].get("ChargerId"), "PriceDetailId", sc[1].get("ChargerId"),
                "DateForBooking", date, "InTime", in, "OutTime", out, "BookingInTime", date + " " + in + ":00", "BookingOutTime", outAt(date, in, out),
                "CreatedBy", user.get("EmployeeId"), "UserId", user.get("EmployeeId"), "CreatedOn", BackendStandIn.now(),
                "EmployeeFirstName", user.get("EmployeeDisplayName"), "MobileNumber", user.get("MobileNumber"), "EmailID", user.get("Email"),
                "VehicleID", vehicle == null ? 0 : vehicle.get("VehicleID").getAsInt(),
                "VehicleRegistrationNumber", vehicle == null ? c.str("VehicleRegistrationNumber") : vehicle.get("RegistrationNumber").getAsString(),
                "VehicleTypeId", vehicle == null ? 4 : vehicle.get("VehicleTypeId").getAsInt(), "BookingTypeID", c.num("BookingTypeId", 1),
                "BookingAmount", amount, "ChargingFee", amount, "BookingFee", 0.0, "TransactionFee", 0.0, "Tax", tax(amount), "Amount", amount, "TotalAmount", amount,
                "ActualChargingAmount", 0.0, "ActualTotalAmount", withTax(amount), "PaymentRecieved", 0.0, "PendingAmount", amount, "PaymentStatus", 1,
                "StatusID", 1, "Status", "Booked", "ChargingStatus", "Booked", "TransactionId", 0, "EnergyConsumed", "0", "Consumed", "0",
                "OTP", String.valueOf(1000 + b.nextId() % 9000), "IsCorporate", user.get("CorporateID").getAsLong() > 0,
                "NumericCorporateID", user.get("CorporateID"), "EnableCashPayment", true, "EnableOnlinePayment", true, "IncTax", false,
                "GunSensingMode", false, "IsFreeCharge", false, "OCPIChargingStatus", false, "OCPIStopStatus", false, "IsPayNow", false, "IsPayBookingFee", false, "BookingFeeTax", 0.0, "PromoCodeAmount", 0.0, "IndividualGSTIN", "", "CompanyName", "", "CompanyAddress", "", "ConsessionTypeId", 0);
        b.insert("bookings", "ChargingStationBookingId", booking);
        booking.add("Id", booking.get("ChargingStationBookingId"));
        booking.addProperty("Id_Tag", "TAG" + booking.get("ChargingStationBookingId").getAsString());
        return booking;
    }

    /** Whether a valid, unfinished booking of the charger overlaps in..out on the date. */
    static boolean overlaps(BackendStandIn b, long chargerId, String date, String in, String out) {
        for (JsonElement e : b.where("bookings", "ChargingStationChargerId", chargerId)) {
            JsonObject bk = e.getAsJsonObject();
            if (bk.get("StatusID").getAsInt() != 1 || "Completed".equals(bk.get("ChargingStatus").getAsString())) continue;
            if (!bk.get("DateForBooking").getAsString().equals(date)) continue;
            if (tod(in) < tod(bk.get("OutTime").getAsString()) && tod(bk.get("InTime").getAsString()) < tod(out)) return true;
        }
        return false;
    }

    /** The booked slots (BookingInTime, BookingOutTime) of the charger on the day the date-time names, today when none. */
    static JsonArray busy(BackendStandIn b, JsonObject charger, String dateTime) {
        String date = dateOf(dateTime);
        JsonArray out = new JsonArray();
        for (JsonElement e : b.where("bookings", "ChargingStationChargerId", charger.get("ChargerId"))) {
            JsonObject bk = e.getAsJsonObject();
            if (bk.get("StatusID").getAsInt() == 1 && !"Completed".equals(bk.get("ChargingStatus").getAsString()) && date.equals(bk.get("DateForBooking").getAsString()))
                out.add(obj("BookingInTime", bk.get("InTime"), "BookingOutTime", bk.get("OutTime")));
        }
        return out;
    }

    /** The day ("yyyy-MM-dd") a date or date-time names; today when it names none. */
    static String dateOf(String dateTime) {
        return dateTime == null || dateTime.length() < 10 ? java.time.LocalDate.now().toString() : dateTime.substring(0, 10);
    }

    static int freeAfter(BackendStandIn b, JsonObject bk) {
        int end = tod(bk.get("OutTime").getAsString()), next = end + 120;
        for (JsonElement e : b.where("bookings", "ChargingStationChargerId", bk.get("ChargingStationChargerId"))) {
            JsonObject o = e.getAsJsonObject();
            if (o != bk && o.get("StatusID").getAsInt() == 1 && o.get("DateForBooking").equals(bk.get("DateForBooking"))
                    && tod(o.get("InTime").getAsString()) >= end) next = Math.min(next, tod(o.get("InTime").getAsString()));
        }
        return Math.max(0, next - end);
    }

    static BackendStandIn.Reply cancel(BackendStandIn b, String id, boolean byUser) {
        JsonObject bk = b.find("bookings", "ChargingStationBookingId", id);
        if (bk == null) return error(404, "Unknown booking");
        if (!"Booked".equals(bk.get("ChargingStatus").getAsString()))
            return byUser ? ok(obj("ResultCode", 0, "ResultDetails", "Charging already started")) : ok(0);
        bk.addProperty("StatusID", 10);
        bk.addProperty("Status", "Cancelled");
        return byUser ? ok(obj("ResultCode", 1, "ResultDetails", "Booking cancelled")) : ok(1);
    }

    /**
     * The caller's bookings (CreatedBy in the request, else the token's user) that pass the test; a cashier's (role 9) are those of the station;
     * on the corporate tab (IsCorporateTab without IsUserTab) those made by any member of the caller's corporate.
     */
    static JsonArray mine(BackendStandIn b, BackendStandIn.Call c, java.util.function.Predicate<JsonObject> test) {
        String who = c.user != null ? c.user.get("EmployeeId").getAsString() : c.first("CreatedBy", "FilterKey", "EmployeeId");
        boolean cashier = c.user != null && c.num("MasterRoleId", 0) == 9 && c.user.get("MasterRoleID").getAsInt() == 9 && c.user.has("OperatorOfStation");
        JsonObject caller = b.find("users", "EmployeeId", who);
        boolean corporate = "true".equals(c.str("IsCorporateTab")) && !"true".equals(c.str("IsUserTab")) && caller != null && caller.get("CorporateID").getAsLong() > 0;
        JsonArray out = new JsonArray();
        for (JsonElement e : cashier ? b.where("bookings", "ChargingStationId", c.user.get("OperatorOfStation"))
                : corporate ? b.where("bookings", "NumericCorporateID", caller.get("CorporateID"))
                : b.where("bookings", "CreatedBy", who)) if (test.test(e.getAsJsonObject())) out.add(e);
        return out;
    }

    /** Newest first, page CurrentPage (1-based) of PageSize. */
    static JsonArray page(BackendStandIn.Call c, JsonArray all) {
        int size = (int) c.num("PageSize", 10), pageNo = (int) Math.max(1, c.num("CurrentPage", 1));
        JsonArray out = new JsonArray();
        for (int i = all.size() - 1 - (pageNo - 1) * size; i >= 0 && out.size() < size; i--) out.add(all.get(i));
        return out;
    }

    /** The booking with the id, with its details, or the 404 the app reports. */
    static BackendStandIn.Reply view(BackendStandIn b, String id) {
        JsonObject bk = b.find("bookings", "ChargingStationBookingId", id);
        return bk == null ? error(404, "No bookings entry " + id) : ok(withDetails(b, bk));
    }

    /** A copy of the booking carrying BookingDetails, the rows its details screen lists, under the labels the app translates;
     *  a completed booking's rows add its energy and bill: paid is what the booking kept, refund what went back (cash at the
     *  station, or to the wallet that paid). */
    static JsonObject withDetails(BackendStandIn b, JsonObject bk) {
        java.util.List<String> rows = new java.util.ArrayList<>(java.util.List.of("Booking Id", bk.get("ChargingStationBookingId").getAsString(),
                "Station Name", bk.get("ChargingStationName").getAsString(), "Charger Code", bk.get("ChargerCode").getAsString(),
                "Vehicle Number", bk.get("VehicleRegistrationNumber").isJsonNull() ? "" : bk.get("VehicleRegistrationNumber").getAsString(),
                "Booking Date", java.time.LocalDate.parse(bk.get("DateForBooking").getAsString()).format(java.time.format.DateTimeFormatter.ofPattern("dd-MM-yyyy")),
                "Booking In Time", bk.get("InTime").getAsString(), "Booking Out Time", bk.get("OutTime").getAsString()));
        if ("Completed".equals(bk.get("ChargingStatus").getAsString())) {
            double refund = dbl(bk, "RefundedAmount");
            for (JsonElement e : b.where("walletTransactions", "OrderId", "B" + bk.get("ChargingStationBookingId").getAsString()))
                if (e.getAsJsonObject().get("OperationType").getAsInt() == 2) refund += dbl(e.getAsJsonObject(), "TransactionAmount");
            rows.addAll(java.util.List.of("Units Consumed (kWh)", bk.get("EnergyConsumed").getAsString(),
                    "Charging Amount (₹)", WalletRoutes.money(bk, "ActualChargingAmount"), "Tax (₹)", WalletRoutes.money(bk, "ActualTax"),
                    "Promo Code Discount (₹)", WalletRoutes.money(bk, "PromoCodeAmount"), "Total Amount paid (₹)", WalletRoutes.money(bk, "PaymentRecieved"),
                    "Refund Amount (₹)", WalletRoutes.money(refund)));
        }
        JsonArray details = new JsonArray();
        for (int i = 0; i < rows.size(); i += 2) details.add(obj("Key", rows.get(i), "Value", rows.get(i + 1)));
        JsonObject v = bk.deepCopy();
        v.add("BookingDetails", details);
        return v;
    }

    static JsonArray withDetails(BackendStandIn b, JsonArray bookings) {
        JsonArray out = new JsonArray();
        for (JsonElement e : bookings) out.add(withDetails(b, e.getAsJsonObject()));
        return out;
    }

    static JsonObject[] chargerOf(BackendStandIn b, String bookingId) {
        JsonObject bk = b.find("bookings", "ChargingStationBookingId", bookingId);
        return bk == null ? null : StationRoutes.charger(b, bk.get("ChargingStationChargerId"));
    }

    /** The 18 % tax on a fee, to the paisa. */
    static double tax(double fee) {
        return Math.round(fee * 18) / 100.0;
    }

    static double withTax(double fee) {
        return paise(fee + tax(fee));
    }

    /** What is still to pay on the booking: the final amount once charged, else the booking amount, less its promo. */
    static double due(JsonObject bk) {
        double total = "Completed".equals(bk.get("ChargingStatus").getAsString()) ? dbl(bk, "ActualTotalAmount") : dbl(bk, "BookingAmount");
        return paise(total - dbl(bk, "PromoCodeAmount") - dbl(bk, "PaymentRecieved"));
    }

    /** Money to the paisa, as the server stores it. */
    static double paise(double amount) {
        return Math.round(amount * 100) / 100.0;
    }

    /** Records a payment (a refund when negative) on the booking and sets its payment status. */
    static void pay(JsonObject bk, double amount) {
        bk.addProperty("PaymentRecieved", paise(dbl(bk, "PaymentRecieved") + amount));
        double left = due(bk);
        bk.addProperty("PendingAmount", Math.max(0, left));
        bk.addProperty("BalanceAmount", Math.max(0, left));
        bk.addProperty("PaymentStatus", left < 0 && "Completed".equals(bk.get("ChargingStatus").getAsString()) ? 4
                : left <= 0 ? 3 : dbl(bk, "PaymentRecieved") > 0 ? 2 : 1);
    }

    static JsonObject noDiscount(BackendStandIn.Call c) {
        return obj("DiscountId", 0, "DiscountPercentage", 0, "PerUnitDiscount", 0, "TransactionFeeDiscount", 0, "IsBookingWaiveOff", false,
                "IsTransactionWaiveOff", false, "CPOId", c.num("CPOId", 0), "EmployeeId", c.num("EmployeeId", 0), "StatusId", 0,
                "TransactionFee", 0.0, "TransactionCharges", 0.0, "MinConsumptionForTransactionFee", 0.0);
    }

    static BackendStandIn.Reply roamingBooking(BackendStandIn b, BackendStandIn.Call c) {
        JsonObject s = b.find("stations", "LocationId", c.first("LocationId", "locationId"));
        if (s == null) return ok(obj("BookingId", 0, "Status", "Unknown location"));
        JsonObject ch = StationRoutes.chargers(b, s).get(0).getAsJsonObject();
        JsonObject body = c.body.deepCopy();
        body.add("ChargingStationChargerId", ch.get("ChargerId"));
        // A booking from the booking screen names its vehicle by registration number.
        JsonObject vehicle = b.find("vehicles", "RegistrationNumber", c.str("VehicleNumber"));
        if (!body.has("VehicleId") && vehicle != null) body.add("VehicleId", vehicle.get("VehicleID"));
        JsonObject bk = book(b, new BackendStandIn.Call(body, c.query, c.user));
        if (bk == null) return ok(obj("BookingId", -10, "Status", ""));
        bk.addProperty("Roaming", true);
        bk.add("LocationId", s.get("LocationId"));
        bk.add("CredentialId", s.get("CredentialId"));
        bk.addProperty("EvseUid", ch.get("ChargerCode").getAsString());
        bk.addProperty("OcpiStart", "");
        bk.addProperty("OcpiStop", "");
        return ok(obj("BookingId", bk.get("ChargingStationBookingId"), "Status", "ACCEPTED"));
    }

    /** A roaming booking as BookingDetailsByIdModel, its session following start and stop. */
    static JsonObject ocpiView(JsonObject bk) {
        String status = bk.get("ChargingStatus").getAsString();
        String session = status.equals("Charging") ? "ACTIVE" : status.equals("Completed") ? "COMPLETED" : "PENDING";
        return obj("ReservationId", bk.get("ChargingStationBookingId"), "LocationId", bk.get("LocationId"), "PartyId", bk.get("PartyId"),
                "CredentialId", bk.get("CredentialId"), "EvseUid", bk.get("EvseUid"), "ConnectorId", bk.get("ConnectorId").getAsString(),
                "UID", bk.get("EvseUid"), "Amount", bk.get("BookingAmount"), "Tax", 0.0, "Vat", 0.0, "BlockedAmount", bk.get("BookingAmount"),
                "Capacity", bk.get("connectorCapacity").getAsString(), "VehicleTypeId", bk.get("VehicleTypeId"), "InTime", bk.get("BookingInTime"),
                "OutTime", bk.get("BookingOutTime"), "EmployeeId", bk.get("CreatedBy"), "PaymentStatus", bk.get("PaymentStatus"),
                "PaymentRecieved", bk.get("PaymentRecieved").getAsString(), "StatusId", bk.get("StatusID"), "IsClientReservation", false,
                "StartSession", obj("ID", bk.get("ChargingStationBookingId"), "ResponseStatus", bk.get("OcpiStart"), "ResponseRecieved", bk.get("OcpiStart"),
                        "LocationId", bk.get("LocationId"), "EvseUid", bk.get("EvseUid"), "PartyId", bk.get("PartyId"), "SessionId", "S" + bk.get("ChargingStationBookingId").getAsString()),
                "Session", obj("Id", bk.get("ChargingStationBookingId"), "SessionId", "S" + bk.get("ChargingStationBookingId").getAsString(), "Status", session,
                        "Kwh", bk.get("EnergyConsumed"), "TotalCost", String.valueOf(dbl(bk, "ActualTotalAmount")), "StartDatetime", bk.has("ActualInTime") ? bk.get("ActualInTime") : null,
                        "EndDatetime", bk.has("ActualOutTime") ? bk.get("ActualOutTime") : null, "Currency", "INR", "SOC", "0", "Duration", bk.has("ChargingTime") ? bk.get("ChargingTime") : null),
                "StopSession", obj("ID", bk.get("ChargingStationBookingId"), "ResponseStatus", bk.get("OcpiStop"), "ResponseRecieved", bk.get("OcpiStop"),
                        "SessionId", "S" + bk.get("ChargingStationBookingId").getAsString()));
    }

    /** The day a date-time text names ("yyyy-MM-dd ..."), or null for a bare time. */
    static String day(String text) {
        return text != null && text.length() > 10 && text.charAt(4) == '-' ? text.substring(0, 10) : null;
    }

    /** Minutes since midnight of the first HH:mm in the text. */
    static int tod(String text) {
        Matcher m = TIME.matcher(text == null ? "" : day(text) != null ? text.substring(10) : text);
        return m.find() ? Integer.parseInt(m.group(1)) * 60 + Integer.parseInt(m.group(2)) : 0;
    }

    /** The out time with its day: the day after the date when it is not after the in time (past midnight). */
    static String outAt(String date, String in, String out) {
        return (tod(out) <= tod(in) ? java.time.LocalDate.parse(date).plusDays(1).toString() : date) + " " + out + ":00";
    }

    static String hhmm(String text) {
        if (text == null) return null;
        Matcher m = TIME.matcher(day(text) != null ? text.substring(10) : text);
        return m.find() ? String.format(Locale.ROOT, "%02d:%s", Integer.parseInt(m.group(1)), m.group(2)) : null;
    }
}
