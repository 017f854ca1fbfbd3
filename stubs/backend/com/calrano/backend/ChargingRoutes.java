/*
 * Part of the backend stand-in (see BackendStandIn): the charge-point commands (start, stop,
 * unlock) and the session status they change. A command is answered with a UniqueId whose
 * ResponseStatus is Accepted or Rejected at once; the energy of a running session grows with the
 * time since the start at the charger's power, and the final amount is fixed at the stop, where what a wallet paid
 * beyond it goes back to that wallet; after the stop the session's FinalTotalAmount is what is still to pay of the balance
 * billed at the stop, and its PaymentRecieved what has been paid since (payments and promo) beyond that balance, so both are 0
 * once it is settled.
 */
package com.calrano.backend;

import com.google.gson.JsonObject;

import java.util.Locale;

import static com.calrano.backend.BackendStandIn.dbl;
import static com.calrano.backend.BackendStandIn.error;
import static com.calrano.backend.BackendStandIn.obj;
import static com.calrano.backend.BackendStandIn.ok;

final class ChargingRoutes {
    private ChargingRoutes() {
    }

    static void register(BackendStandIn b) {
        b.route("OCPP/OCPP/CheckChargerStatus", c -> {
            JsonObject bk = booking(b, c);
            if (bk == null) return error(404, "Unknown booking");
            JsonObject ch = StationRoutes.charger(b, bk.get("ChargingStationChargerId"))[1];
            String status = "Charging".equals(bk.get("ChargingStatus").getAsString()) ? "Charging" : StationRoutes.status(b, ch);
            return ok(obj("ChargerStatus", status.equals("Faulted") ? "Inactive" : "Active", "ConnectorStatus", status.equals("Faulted") ? "Unavailable" : status,
                    "GunSensingMode", false));
        });
        // Start: accepted for a valid, not yet started booking whose charger is free.
        b.route("OCPP/OCPP/StartCharging", c -> ok(obj("UniqueId", command(b, booking(b, c), bk -> start(b, bk)))));
        b.route("OCPP/OCPP/EMSPStartCharging", c -> {
            JsonObject bk = booking(b, c);
            return ok(obj("Status", start(b, bk) ? "Accepted" : "Rejected", "BookingId", c.str("BookingId")));
        });
        b.route("OCPIWrapper/OCPIWrapper/OCPIStartCharge/*", c -> {
            JsonObject bk = b.find("bookings", "ChargingStationBookingId", c.first("ReservationId", "BookingId"));
            boolean started = start(b, bk);
            if (bk != null) bk.addProperty("OcpiStart", started ? "ACCEPTED" : "REJECTED");
            return ok(obj("Status", started ? "ACCEPTED" : "REJECTED", "BookingId", bk == null ? 0 : bk.get("ChargingStationBookingId").getAsInt()));
        });
        // Stop: accepted for a running session; fixes energy, amount and completion time.
        b.route("OCPP/OCPP/StopCharging", c -> {
            String id = command(b, booking(b, c), bk -> stop(b, bk));
            JsonObject cmd = b.find("commands", "UniqueId", id);
            return ok(obj("UniqueId", id, "ResponseMessage", cmd.get("ResponseMessage"), "Status", cmd.get("ResponseMessage")));
        });
        b.route("OCPIWrapper/OCPIWrapper/StopOCPICharging", c -> {
            JsonObject bk = booking(b, c);
            boolean stopped = stop(b, bk);
            if (bk != null) bk.addProperty("OcpiStop", stopped ? "ACCEPTED" : "REJECTED");
            return ok(obj("BookingId", bk == null ? 0 : bk.get("ChargingStationBookingId").getAsInt(), "Status", stopped ? "ACCEPTED" : "REJECTED",
                    "ActualStatus", bk == null ? "" : bk.get("ChargingStatus").getAsString()));
        });
        b.route("OCPP/OCPP/UnlockConnector", c -> {
            String id = command(b, booking(b, c), bk -> !"Charging".equals(bk.get("ChargingStatus").getAsString()));
            return ok(obj("UniqueId", id, "ResponseMessage", b.find("commands", "UniqueId", id).get("ResponseMessage")));
        });
        b.route("OCPP/OCPP/ResponseStatus", c -> {
            JsonObject cmd = b.find("commands", "UniqueId", c.first("UniqueID", "UniqueId"));
            return cmd == null ? error(404, "Unknown command") : ok(obj("UniqueId", cmd.get("UniqueId"), "ResponseMessage", cmd.get("ResponseMessage")));
        });
        b.route("OCPP/OCPP/GetTransactionDetail", c -> {
            JsonObject bk = booking(b, c);
            return bk == null ? error(404, "Unknown booking") : ok(transaction(b, bk));
        });
        b.route("OCPP/OCPP/GetEMSPTransactionDetail", c -> {
            JsonObject bk = booking(b, c);
            if (bk == null) return error(404, "Unknown booking");
            JsonObject t = transaction(b, bk);
            t.addProperty("EMSPChargerStatus", "Charging".equals(bk.get("ChargingStatus").getAsString()) ? "Accepted"
                    : "Completed".equals(bk.get("ChargingStatus").getAsString()) ? "Completed" : "Pending");
            return ok(t);
        });
    }

    interface Action {
        boolean run(JsonObject booking);
    }

    static JsonObject booking(BackendStandIn b, BackendStandIn.Call c) {
        return b.find("bookings", "ChargingStationBookingId", c.first("BookingId", "ChargingStationBookingId"));
    }

    /** Runs the command on the booking and records its result under a new UniqueId. */
    static String command(BackendStandIn b, JsonObject booking, Action action) {
        String id = "CMD" + b.nextId();
        boolean accepted = booking != null && action.run(booking);
        b.list("commands").add(obj("UniqueId", id, "ResponseMessage", accepted ? "Accepted" : "Rejected"));
        return id;
    }

    static boolean start(BackendStandIn b, JsonObject bk) {
        if (bk == null || bk.get("StatusID").getAsInt() != 1 || !"Booked".equals(bk.get("ChargingStatus").getAsString())) return false;
        JsonObject[] sc = StationRoutes.charger(b, bk.get("ChargingStationChargerId"));
        if (!StationRoutes.status(b, sc[1]).equals("Available")) return false;
        double meter = dbl(sc[1], "MeterReading");
        bk.addProperty("ChargingStatus", "Charging");
        bk.addProperty("Status", "Charging");
        bk.addProperty("TransactionId", b.nextId());
        bk.addProperty("StartMeterReading", String.valueOf(meter));
        bk.addProperty("StartReading", String.valueOf(meter));
        bk.addProperty("_StartedAtMillis", System.currentTimeMillis());
        bk.addProperty("ActualInTime", BackendStandIn.now());
        bk.addProperty("start_timestamp", BackendStandIn.now());
        return true;
    }

    static boolean stop(BackendStandIn b, JsonObject bk) {
        if (bk == null || !"Charging".equals(bk.get("ChargingStatus").getAsString())) return false;
        JsonObject ch = StationRoutes.charger(b, bk.get("ChargingStationChargerId"))[1];
        double kwh = energy(b, bk), amount = Math.round(kwh * dbl(ch, "PricePerUnit") * 100) / 100.0, tax = BookingRoutes.tax(amount);
        ch.addProperty("MeterReading", dbl(ch, "MeterReading") + kwh);
        bk.addProperty("ChargingStatus", "Completed");
        bk.addProperty("Status", "Completed");
        bk.addProperty("EnergyConsumed", String.valueOf(kwh));
        bk.addProperty("Consumed", String.valueOf(kwh));
        bk.addProperty("TotalUnit", String.valueOf(kwh));
        bk.addProperty("StopMeterReading", String.valueOf(dbl(ch, "MeterReading")));
        bk.addProperty("EndReading", String.valueOf(dbl(ch, "MeterReading")));
        bk.addProperty("ActualChargingAmount", amount);
        bk.addProperty("ActualTax", String.valueOf(tax));
        bk.addProperty("ActualTotalAmount", BookingRoutes.withTax(amount));
        bk.addProperty("ChargingTime", duration(bk));
        bk.addProperty("ChargingCompletionTime", BackendStandIn.now());
        bk.addProperty("ActualOutTime", BackendStandIn.now());
        bk.addProperty("stop_timestamp", BackendStandIn.now());
        bk.addProperty("IsEOC", true);
        BookingRoutes.pay(bk, 0);
        // What a wallet paid beyond the final bill goes back to that wallet (its payment for the booking names it).
        JsonObject payment = b.find("walletTransactions", "OrderId", "B" + bk.get("ChargingStationBookingId").getAsString());
        double refund = payment == null ? 0 : Math.min(dbl(payment, "TransactionAmount"), -BookingRoutes.due(bk));
        if (refund > 0) {
            WalletRoutes.move(b, WalletRoutes.wallet(b, payment.get("UserId").getAsLong(), payment.get("Type").getAsInt(), payment.get("CPOId").getAsLong()),
                    refund, "Refund of the unused amount", payment.get("OrderId").getAsString());
            BookingRoutes.pay(bk, -refund);
        }
        // The balance billed at the stop, and what had been paid by then (a promo applied counts as paid): the session's later
        // payments and promo go towards that balance.
        bk.addProperty("_DueAtStop", Math.max(0, BookingRoutes.due(bk)));
        bk.addProperty("_PaidAtStop", paid(bk));
        return true;
    }

    /** kWh so far: the charger's power over the time since the start, or the final value once stopped. */
    static double energy(BackendStandIn b, JsonObject bk) {
        if ("Completed".equals(bk.get("ChargingStatus").getAsString())) return dbl(bk, "EnergyConsumed");
        if (!bk.has("_StartedAtMillis")) return 0;
        JsonObject ch = StationRoutes.charger(b, bk.get("ChargingStationChargerId"))[1];
        double hours = (System.currentTimeMillis() - bk.get("_StartedAtMillis").getAsLong()) / 3_600_000.0;
        return Math.round(dbl(ch, "PowerKW") * hours * 1000) / 1000.0;
    }

    static String duration(JsonObject bk) {
        long s = bk.has("_StartedAtMillis") ? (System.currentTimeMillis() - bk.get("_StartedAtMillis").getAsLong()) / 1000 : 0;
        return String.format(Locale.ROOT, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }

    /** "HH:mm:ss" as the status screens read a session's time: "1 hr 20 mins 5 secs". */
    static String spoken(String hms) {
        String[] p = hms.split(":");
        return Integer.parseInt(p[0]) + " hr " + Integer.parseInt(p[1]) + " mins " + Integer.parseInt(p[2]) + " secs";
    }

    /** What has been paid on the booking: the payments received and the promo applied to its bill. */
    static double paid(JsonObject bk) {
        return dbl(bk, "PaymentRecieved") + dbl(bk, "PromoCodeAmount");
    }

    /** The booking's session as TransactionDetails. */
    static JsonObject transaction(BackendStandIn b, JsonObject bk) {
        JsonObject ch = StationRoutes.charger(b, bk.get("ChargingStationChargerId"))[1];
        String status = bk.get("ChargingStatus").getAsString();
        boolean running = status.equals("Charging");
        double kwh = energy(b, bk), start = bk.has("StartMeterReading") ? dbl(bk, "StartMeterReading") : dbl(ch, "MeterReading");
        double amount = status.equals("Completed") ? dbl(bk, "ActualTotalAmount") : Math.round(kwh * dbl(ch, "PricePerUnit") * 100) / 100.0;
        // What has been paid since the stop less the balance billed then: below 0 while some of that balance is still to pay.
        double since = Math.round((paid(bk) - dbl(bk, "_PaidAtStop") - dbl(bk, "_DueAtStop")) * 100) / 100.0;
        return obj("BookingId", bk.get("ChargingStationBookingId"), "TransactionId", bk.get("TransactionId"), "ChargerId", ch.get("ChargerId"),
                "ConnectorId", bk.get("ConnectorId"), "ChargerCode", ch.get("ChargerCode"), "ConnectorType", ch.get("ConnectorType"),
                "ChargerCapacity", ch.get("PowerKW").getAsString(), "ConnectorCapacity", ch.get("PowerKW").getAsString(), "IdTag", bk.get("Id_Tag"),
                "ChargerStatus", running ? "Charging" : status.equals("Completed") ? "Finishing" : StationRoutes.status(b, ch),
                "ConnectorStatus", running ? "Charging" : status.equals("Completed") ? "Finishing" : StationRoutes.status(b, ch),
                "ShowStopButton", running, "StartMeterReading", String.valueOf(start), "CurrentMeterReading", String.valueOf(start + kwh),
                "StopMeterReading", bk.has("StopMeterReading") ? bk.get("StopMeterReading").getAsString() : "", "Consumed", String.valueOf(kwh),
                "Unit", "kWh", "rate", (int) dbl(ch, "PricePerUnit"), "Amount", String.valueOf(amount),
                "FinalTotalAmount", status.equals("Completed") ? Math.max(0, -since) : amount,
                "PaymentRecieved", Math.max(0, since), "ChargingTime", spoken(running ? duration(bk) : bk.has("ChargingTime") ? bk.get("ChargingTime").getAsString() : "00:00:00"),
                "ChargingStartTime", bk.has("ActualInTime") ? bk.get("ActualInTime").getAsString() : "", "SOC", 0, "IntialSoc", 0,
                "BookingModeId", bk.get("BookingTypeID"), "VehicleTypeId", bk.get("VehicleTypeId"), "CorporateId", bk.get("NumericCorporateID"),
                "OCPIStopStatus", status.equals("Completed"), "StopReason", status.equals("Completed") ? "Remote" : "", "ConnectionID", "",
                "OrganizationCode", 0);
    }
}
