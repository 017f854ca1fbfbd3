/*
 * Part of the backend stand-in (see BackendStandIn): wallets, payment requests and the payment
 * gateways' server side, cash payments at the station, invoices. Wallet entries
 * ("wallets": UserId, Type 1 organisation / 2 cash wallet of a CPO / 3 corporate, CPOId or
 * CorporateID, Balance) change only by a deduction that the balance covers, or by a gateway payment
 * that the stand-in holds as paid. The stand-in never marks a payment paid by itself: every order
 * ("payments", keyed by ORDER_ID) stays pending until a test calls BackendStandIn.markPaid(orderId).
 */
package com.calrano.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;
import java.util.TreeMap;

import static com.calrano.backend.BackendStandIn.dbl;
import static com.calrano.backend.BackendStandIn.error;
import static com.calrano.backend.BackendStandIn.obj;
import static com.calrano.backend.BackendStandIn.ok;

final class WalletRoutes {
    private WalletRoutes() {
    }

    static void register(BackendStandIn b) {
        // Every user holds an organisation wallet (opened empty at registration, or on first use).
        b.route("UserWallet/UserWallet/WalletList", c -> {
            JsonObject user = b.me(c);
            if (user == null) return error(404, "Unknown user");
            if (wallet(b, user.get("EmployeeId").getAsLong(), 1, 0) == null)
                b.list("wallets").add(obj("UserId", user.get("EmployeeId"), "CPOId", 0, "Type", 1, "Balance", 0.0,
                        "OrganizationName", b.list("organizations").get(0).getAsJsonObject().get("OrganizationName"),
                        "ChargingStationOperator", "", "CorporateName", "", "CorporateID", 0));
            return ok(b.where("wallets", "UserId", user.get("EmployeeId")));
        });
        b.route("UserWallet/UserWallet/UserWalletDetails", c -> {
            JsonObject user = b.me(c);
            if (user == null) return error(404, "Unknown user");
            JsonArray rows = new JsonArray();
            for (JsonElement e : b.where("walletTransactions", "UserId", user.get("EmployeeId"))) {
                JsonObject t = e.getAsJsonObject();
                if (c.num("Type", 0) == 0 || t.get("Type").getAsLong() == c.num("Type", 0)) rows.add(t);
            }
            return ok(BookingRoutes.page(c, rows));
        });
        // Deductions for a booking: the new balance, or -1 when the balance does not cover the amount.
        b.route("UserWallet/UserWallet/DeductAmountInWallet", c -> ok(deductFor(b, c, 1, 0)));
        b.route("UserWallet/CashWallet/DeductCashWalletAmount", c -> ok(deductFor(b, c, 2, c.num("CPOId", 0))));
        b.route("UserWallet/CorporateWallet/DeductAmountInWallet", c -> corporate(b, c));
        b.route("UserWallet/CorporateWallet/OCPIDeductAmountInWallet", c -> corporate(b, c));

        // Payment requests: an order per request, pending until markPaid.
        b.route("Payment/PaymentRequest/PostPaymentRequest", c -> {
            JsonObject p = order(b, c.first("ORDER_ID", "OrderId"), c);
            p.addProperty("RequestFor", c.num("RequestFor", 1));
            p.addProperty("CPOId", c.num("CPOId", 0));
            return ok(p.get("RequestID").getAsLong());
        });
        b.route("Payment/PaymentRequest/InitiatePaytmTransaction", c -> {
            JsonObject p = order(b, c.first("ORDER_ID"), c);
            return ok(obj("mid", "STANDINMID", "txnToken", p.get("Token"), "body", obj("txnToken", p.get("Token"))));
        });
        b.route("Payment/PaymentRequest/InitiatePaymentHSBC", c -> {
            JsonObject p = order(b, c.first("OrderId"), c);
            return ok(obj("OrderId", p.get("ORDER_ID"), "PaymentId", p.get("RequestID").getAsString(), "Status", "Pending"));
        });
        b.route("Payment/PaymentRequest/HSBCCheckPaymentStatus", c -> {
            JsonObject p = b.find("payments", "ORDER_ID", c.str("OrderId"));
            if (p == null) return error(404, "Unknown order");
            return ok(obj("OrderId", p.get("ORDER_ID"), "PaymentId", p.get("RequestID").getAsString(),
                    "Status", settle(b, p) ? "Success" : "Pending"));
        });
        b.route("Payment/PaymentRequest/InitiatePaymentKhalti", c -> {
            JsonObject p = order(b, c.first("OrderId"), c);
            return ok(obj("PaymentUrl", b.baseUrl() + "Payment/Gateway/Khalti?OrderId=" + p.get("ORDER_ID").getAsString()));
        });
        b.route("Payment/PaymentRequest/BillDeskInitiatePayment", c -> {
            JsonObject p = order(b, c.first("OrderId"), c);
            return ok(obj("IntiatePaymentURL", b.baseUrl() + "Payment/Gateway/BillDesk?OrderId=" + p.get("ORDER_ID").getAsString()));
        });
        b.route("Payment/PaymentRequest/GenerateCheckSumHash", c -> ok(obj("MID", "STANDINMID", "CHECKSUMHASH", checksum(c.body))));
        b.route("Payment/PaymentRequest/CheckSumHash", c -> ok(new JsonPrimitive(checksum(c.body))));
        b.route("Payment/PaymentRequest/HDFCGetRSAKey", c -> ok(obj("RSAKey", "STANDIN-RSA-" + c.str("order_id"), "MID", "STANDINMID",
                "Access_Code", "STANDINACCESS", "Encryption_Key", "STANDINKEY", "MobileHDFC_URL", b.baseUrl() + "Payment/Gateway/HDFC")));
        b.route("Payment/PaymentRequest/GetBillDeskKeys", c -> ok(obj("MerchantID", "STANDINMID", "SecurityID", "standin", "Checksumkey", "STANDINKEY")));
        // The gateway's answer as the app relays it: the stand-in's own order decides, never the relayed STATUS.
        b.route("Payment/PaymentResponse/PostPaymentResponse", c -> {
            JsonObject p = b.find("payments", "ORDER_ID", c.str("ORDERID"));
            if (p == null) return ok(0);
            p.addProperty("ResponseText", c.body.toString());
            return ok(settle(b, p) ? 1 : 0);
        });
        b.route("BookChargingStation/UpdatePaymentStatusBookingDetail", c -> {
            JsonObject p = b.find("payments", "ORDER_ID", c.str("ORDERID"));
            if (p == null) p = latestFor(b, "BOOKING_ID", c.str("BookingId"));
            return ok(p != null && settle(b, p) ? 1 : 0);
        });
        // Paytm's pages on the organisation's site: the checkout page of an order (what the app opens) sends the payer's
        // choice to the callback page, where the site learns the order's outcome, applies a paid order once and shows the
        // gateway's answer as the form the app reads.
        b.route("PaymentConfiguration/PaymentManager/InitiatePayTm", c -> {
            JsonObject p = b.find("payments", "ORDER_ID", c.str("OrderId"));
            if (p == null || !p.get("Token").getAsString().equals(c.str("txnToken"))) return error(404, "Unknown order");
            return WebRoutes.html("<html><body><form method=\"get\" action=\"PayTmCallBack\"><input type=\"hidden\" name=\"ORDERID\" value=\""
                    + p.get("ORDER_ID").getAsString() + "\"><select name=\"PAYMENTMODE\"><option>UPI</option><option>CC</option><option>DC</option>"
                    + "<option>NB</option></select><input type=\"submit\" value=\"Pay " + money(p, "Amount") + "\"></form></body></html>");
        });
        b.route("PaymentConfiguration/PaymentManager/PayTmCallBack", c -> {
            JsonObject p = b.find("payments", "ORDER_ID", c.str("ORDERID"));
            if (p == null) return error(404, "Unknown order");
            boolean paid = settle(b, p);
            String[] fields = {"ORDERID", p.get("ORDER_ID").getAsString(), "STATUS", p.get("Status").getAsString(), "RESPCODE", paid ? "01" : "400",
                    "RESPMSG", paid ? "Txn Success" : "Transaction status not confirmed yet", "PAYMENTMODE", c.str("PAYMENTMODE"),
                    "TXNID", p.get("RequestID").getAsString(), "TXNAMOUNT", money(p, "Amount"), "TXNDATE", BackendStandIn.now()};
            StringBuilder form = new StringBuilder("<html><body><form method=\"post\">");
            for (int i = 0; i < fields.length; i += 2)
                form.append("<input type=\"hidden\" name=\"").append(fields[i]).append("\" value=\"").append(fields[i + 1]).append("\">");
            return WebRoutes.html(form.append("</form></body></html>").toString());
        });
        // Top-up: credits the wallet with a paid order once; the new balance, else an error.
        b.route("UserWallet/UserWallet/AddWalletTopUpViaPayu", c -> {
            JsonObject p = b.find("payments", "ORDER_ID", c.str("ORDERID"));
            if (p == null) return error(404, "Unknown order");
            if (!p.get("Paid").getAsBoolean()) return error(402, "Payment not completed");
            settle(b, p);
            JsonObject w = wallet(b, p.get("UserId").getAsLong(), p.get("CPOId").getAsLong() > 0 ? 2 : 1, p.get("CPOId").getAsLong());
            return ok(dbl(w, "Balance"));
        });

        // Cash at the station: the operator records what the user paid (PaymentMade) against the booking, and hands back
        // what a completed booking was paid beyond its final bill (PaymentStatus 4).
        b.route("Payment/PaymentRequest/PaymentViaCash", c -> cash(b, c.str("BookingId"), c.dbl("PaymentMade", 0)));
        b.route("Payment/PaymentRequest/PaymentOnStation", c -> cash(b, c.str("BookingId"), c.dbl("PaymentMade", 0)));
        b.route("Payment/PaymentRequest/RefundOnStation", c -> {
            JsonObject bk = b.find("bookings", "ChargingStationBookingId", c.str("BookingId"));
            if (bk == null) return error(404, "Unknown booking");
            double refund = Math.max(0, -BookingRoutes.due(bk));
            BookingRoutes.pay(bk, -refund);
            bk.addProperty("RefundedAmount", BookingRoutes.paise(dbl(bk, "RefundedAmount") + refund));
            return ok(1);
        });
        b.route("Payment/PaymentRequest/PaymentViaCashOTP", c -> {
            JsonObject bk = b.find("bookings", "ChargingStationBookingId", c.str("BookingId"));
            if (bk == null) return error(404, "Unknown booking");
            bk.addProperty("_CashOTP", String.valueOf(1000 + b.nextId() % 9000));
            return ok(obj("OTP", bk.get("_CashOTP"), "OTPId", String.valueOf(b.nextId())));
        });
        b.route("Master/MasterData/PaymentModeSubTypeList", c -> ok(b.list("collectionModes")));

        // Invoices of completed bookings.
        b.route("Invoice/GenerateInvoice/SendInvoiceEmailIndividualUser", c -> {
            JsonObject bk = b.find("bookings", "ChargingStationBookingId", c.str("BookingId"));
            return ok(bk != null && "Completed".equals(bk.get("ChargingStatus").getAsString()) ? 1 : 0);
        });
        b.route("Invoice/GenerateInvoice/DownloadInvoiceAsPdfForIOS", c -> {
            JsonObject bk = b.find("bookings", "ChargingStationBookingId", c.first("BookingID", "BookingId"));
            if (bk == null) return error(404, "Unknown booking");
            BackendStandIn.Reply pdf = ok(JsonNull.INSTANCE);
            pdf.raw = pdf(invoice(bk).replaceAll("</(h3|p)>", "\n").replaceAll("<[^>]+>", "").trim());
            pdf.type = "application/pdf";
            return pdf;
        });
        // An OCPI (protocol type 2) booking's invoice as its address (Type 1): the invoice view on the organisation's site.
        b.route("Invoice/GetInvoiceHtml", c -> {
            JsonObject bk = b.find("bookings", "ChargingStationBookingId", c.first("bookingId", "BookingId"));
            return bk == null ? error(404, "Unknown booking") : ok(obj("Type", 1, "InvoiceResponse", b.baseUrl().replaceFirst("api/$", "")
                    + "InvoiceManagement/MobileInvoiceDetail/InvoicePartialView?BookingId=" + bk.get("ChargingStationBookingId").getAsString()));
        });
    }

    /** The user's wallet of the type (and CPO for cash wallets), or null. */
    static JsonObject wallet(BackendStandIn b, long userId, int type, long cpoId) {
        for (JsonElement e : b.where("wallets", "UserId", userId)) {
            JsonObject w = e.getAsJsonObject();
            if (w.get("Type").getAsInt() == type && (type != 2 || w.get("CPOId").getAsLong() == cpoId)) return w;
        }
        return null;
    }

    /** Takes the amount from the wallet when it covers it, books it against the booking; false otherwise. */
    static boolean deduct(BackendStandIn b, long userId, int type, long cpoId, double amount, JsonObject booking, String details) {
        JsonObject w = wallet(b, userId, type, cpoId);
        if (w == null || amount <= 0 || dbl(w, "Balance") < amount) return false;
        move(b, w, -amount, details, booking == null ? "" : "B" + booking.get("ChargingStationBookingId").getAsString());
        if (booking != null) BookingRoutes.pay(booking, amount);
        return true;
    }

    static void move(BackendStandIn b, JsonObject w, double amount, String details, String orderId) {
        amount = BookingRoutes.paise(amount);
        double before = dbl(w, "Balance"), after = BookingRoutes.paise(before + amount);
        w.addProperty("Balance", after);
        b.insert("walletTransactions", "ID", obj("UserId", w.get("UserId"), "Type", w.get("Type"), "CPOId", w.get("CPOId"), "OperationType", amount >= 0 ? 2 : 1,
                "TransactionID", orderId, "OrderId", orderId, "TransactionAmount", Math.abs(amount), "PreviousBalance", before, "Balance", after,
                "ClosingBalance", money(after), "Details", details, "TransactionDate", BackendStandIn.now(), "CreatedOn", BackendStandIn.now(),
                "TranscationDateString", BackendStandIn.now()));
        if (w.get("Type").getAsInt() == 1) {
            JsonObject user = b.find("users", "EmployeeId", w.get("UserId"));
            if (user != null) user.addProperty("Balance", String.format(java.util.Locale.ROOT, "%.2f", after));
        }
    }

    static double deductFor(BackendStandIn b, BackendStandIn.Call c, int type, long cpoId) {
        JsonObject user = b.me(c);
        JsonObject booking = b.find("bookings", "ChargingStationBookingId", c.str("BookingId"));
        if (user == null) return -1;
        long id = user.get("EmployeeId").getAsLong();
        if (!deduct(b, id, type, cpoId, c.dbl("Amount", 0), booking, "Payment for booking " + c.str("BookingId"))) return -1;
        // The GST invoice's details sent with the payment go on the booking's bill.
        for (String key : new String[]{"IndividualGSTIN", "CompanyName", "CompanyAddress"})
            if (booking != null && c.first(key) != null) booking.addProperty(key, c.first(key));
        return dbl(wallet(b, id, type, cpoId), "Balance");
    }

    /** Corporate wallet: 1 when paid, -1 when the user has no corporate wallet, -2 when its balance is short. */
    static BackendStandIn.Reply corporate(BackendStandIn b, BackendStandIn.Call c) {
        JsonObject user = b.me(c);
        if (user == null || wallet(b, user.get("EmployeeId").getAsLong(), 3, 0) == null) return ok(-1);
        JsonObject booking = b.find("bookings", "ChargingStationBookingId", c.str("BookingId"));
        return ok(deduct(b, user.get("EmployeeId").getAsLong(), 3, 0, c.dbl("Amount", 0), booking, "Corporate payment") ? 1 : -2);
    }

    /** The order with that id (created unpaid when new), carrying who pays what for which booking. */
    static JsonObject order(BackendStandIn b, String orderId, BackendStandIn.Call c) {
        String id = orderId == null || orderId.isEmpty() ? "ORD" + b.nextId() : orderId;
        JsonObject p = b.find("payments", "ORDER_ID", id);
        if (p == null) {
            JsonObject user = b.me(c);
            p = b.insert("payments", "RequestID", obj("ORDER_ID", id, "Paid", false, "Applied", false, "Status", "PENDING",
                    "Token", "TOKEN-" + id, "RequestFor", 1, "CPOId", 0));
            p.addProperty("UserId", user == null ? 0 : user.get("EmployeeId").getAsLong());
        }
        String amount = c.first("TXN_AMOUNT", "TxnAmount", "Amount");
        if (amount != null) p.addProperty("Amount", BookingRoutes.paise(Double.parseDouble(amount)));
        String booking = c.first("BOOKING_ID", "BookingId");
        if (booking != null && !booking.equals("0")) p.addProperty("BOOKING_ID", booking);
        if (c.first("RequestFor") != null) p.addProperty("RequestFor", c.num("RequestFor", 1));
        if (c.first("CPOId") != null) p.addProperty("CPOId", Long.parseLong(c.first("CPOId")));
        return p;
    }

    static JsonObject latestFor(BackendStandIn b, String field, String value) {
        JsonArray found = b.where("payments", field, value);
        return found.isEmpty() ? null : found.get(found.size() - 1).getAsJsonObject();
    }

    /** Applies a paid order once: to its booking, else as a wallet top-up. False while it is unpaid. */
    static boolean settle(BackendStandIn b, JsonObject p) {
        if (!p.get("Paid").getAsBoolean()) return false;
        if (p.get("Applied").getAsBoolean()) return true;
        p.addProperty("Applied", true);
        JsonObject booking = p.has("BOOKING_ID") ? b.find("bookings", "ChargingStationBookingId", p.get("BOOKING_ID").getAsString()) : null;
        if (booking != null) {
            BookingRoutes.pay(booking, dbl(p, "Amount"));
        } else {
            long cpo = p.get("CPOId").getAsLong();
            JsonObject w = wallet(b, p.get("UserId").getAsLong(), cpo > 0 ? 2 : 1, cpo);
            if (w == null) {
                w = obj("UserId", p.get("UserId"), "Type", cpo > 0 ? 2 : 1, "CPOId", cpo, "Balance", 0.0, "CorporateID", 0,
                        "OrganizationName", "", "ChargingStationOperator", "", "CorporateName", "");
                b.list("wallets").add(w);
            }
            move(b, w, dbl(p, "Amount"), "Wallet top-up", p.get("ORDER_ID").getAsString());
        }
        return true;
    }

    static BackendStandIn.Reply cash(BackendStandIn b, String bookingId, double amount) {
        JsonObject bk = b.find("bookings", "ChargingStationBookingId", bookingId);
        if (bk == null) return error(404, "Unknown booking");
        if (amount <= 0) return ok(0);
        BookingRoutes.pay(bk, amount);
        bk.addProperty("PaymentMode", 15); // the app's PaymentGatewayIDConstants.Cash
        return ok(1);
    }

    /** The bill of the booking: its charge amount, GST, promo, total and payment, and the GST invoice's details it carries. */
    static String invoice(JsonObject bk) {
        StringBuilder html = new StringBuilder("<html><body><h3>Invoice " + bk.get("ChargingStationBookingId").getAsString() + "</h3><p>"
                + bk.get("ChargingStationName").getAsString() + "</p><p>Energy " + bk.get("EnergyConsumed").getAsString() + " kWh</p>");
        String[][] lines = {{"Charge amount", money(bk, "ActualChargingAmount")}, {"GST", money(bk, "ActualTax")},
                {"Promo", dbl(bk, "PromoCodeAmount") > 0 ? money(bk, "PromoCodeAmount") : ""}, {"Total", money(bk, "ActualTotalAmount")},
                {"Paid", money(bk, "PaymentRecieved")}, {"GSTIN", bk.get("IndividualGSTIN").getAsString()},
                {"Company", bk.get("CompanyName").getAsString()}, {"Company address", bk.get("CompanyAddress").getAsString()}};
        for (String[] line : lines) if (!line[1].isEmpty()) html.append("<p>").append(line[0]).append(' ').append(line[1]).append("</p>");
        return html.append("</body></html>").toString();
    }

    /** The money field to two decimals, as the gateway and the invoice write it. */
    static String money(JsonObject o, String field) {
        return money(dbl(o, field));
    }

    static String money(double amount) {
        return String.format(java.util.Locale.ROOT, "%.2f", amount);
    }

    /** A one-page PDF showing the text, each of its lines under the one before. */
    static byte[] pdf(String lines) {
        String text = "BT /F1 11 Tf 16 TL 40 800 Td (" + lines.replaceAll("[()\\\\]", "").replace("\n", ") Tj T* (") + ") Tj ET";
        String[] objs = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objs.length; i++) {
            xref.append(String.format(java.util.Locale.ROOT, "%010d 00000 n \n", out.length()));
            out.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int start = out.length();
        out.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** SHA-256 over the request's fields in key order, in place of the gateway's checksum. */
    static String checksum(JsonObject fields) {
        try {
            StringBuilder text = new StringBuilder();
            new TreeMap<>(fields.asMap()).forEach((k, v) -> text.append(k).append('=').append(v).append('|'));
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(text.toString().getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
