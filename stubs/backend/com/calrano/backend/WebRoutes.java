/*
 * Part of the backend stand-in (see BackendStandIn): the organisation's web pages the app opens (legal, FAQ, contact, help, invoice view, reports)
 * and its connector type pictures and operator logo (one placeholder PNG), each answering from the
 * stand-in's in-memory state and the request. The organisation's WebSiteUrl is this server's root
 * (site()); the app builds the legal and help pages as site + "StaticPages/" + site + "/MobileView/"
 * + locale + "/" + page, the invoice view as site + page and the reports page as the site itself.
 */
package com.calrano.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static com.calrano.backend.BackendStandIn.dbl;
import static com.calrano.backend.BackendStandIn.error;
import static com.calrano.backend.BackendStandIn.ok;

final class WebRoutes {
    /** The app's languages (LanguageSetting). */
    private static final String[] LOCALES = {"en", "hi", "ar"};
    private static final String CONNECTOR_IMAGES = "Images/ConnectorType/";

    private WebRoutes() {
    }

    static void register(BackendStandIn b) {
        for (String locale : LOCALES)
            b.route("StaticPages/" + site(b) + "MobileView/" + locale + "/*", c -> page(b, c.str("PathId")));
        b.route("InvoiceManagement/MobileInvoiceDetail/InvoicePartialView", c -> {
            JsonObject bk = b.find("bookings", "ChargingStationBookingId", c.str("BookingId"));
            return bk == null ? error(404, "Unknown booking") : html(WalletRoutes.invoice(bk));
        });
        // A connector type's picture (connectorImage): one placeholder for every type the seed knows.
        b.route(CONNECTOR_IMAGES + "*", c -> b.find("connectorTypes", "ConnectorTypeID", c.str("PathId").replaceFirst("\\.png$", "")) == null
                ? error(404, "No such image") : png());
        // The operator's logo on the home map (Mobile_<CPOCode>.png): the same placeholder for an operator the seed knows.
        b.route("ApplicationImages/CPOLogo/*", c -> b.find("users", "CPOCode", c.str("PathId").replaceFirst("^Mobile_(.*)\\.png$", "$1")) == null
                ? error(404, "No such image") : png());
        // The reports page (drawer "Reports", for admins): bookings, energy and takings per station.
        b.route("", c -> {
            JsonObject org = b.list("organizations").get(0).getAsJsonObject();
            StringBuilder rows = new StringBuilder();
            for (JsonElement e : b.list("stations")) {
                JsonObject s = e.getAsJsonObject();
                int count = 0;
                double energy = 0, taken = 0;
                for (JsonElement x : b.where("bookings", "ChargingStationId", s.get("ChargingStationId"))) {
                    count++;
                    energy += dbl(x.getAsJsonObject(), "EnergyConsumed");
                    taken += dbl(x.getAsJsonObject(), "PaymentRecieved");
                }
                rows.append("<tr><td>").append(s.get("ChargingStationName").getAsString()).append("</td><td>").append(count)
                        .append("</td><td>").append(energy).append("</td><td>").append(taken).append("</td></tr>");
            }
            return html(page(org.get("OrganizationName").getAsString() + " reports",
                    "<table><tr><th>Station</th><th>Bookings</th><th>Energy (kWh)</th><th>Received</th></tr>" + rows + "</table>"));
        });
    }

    /** The placeholder picture (stubs/backend/connector_type.png). */
    private static BackendStandIn.Reply png() {
        BackendStandIn.Reply reply = ok((JsonElement) null);
        try {
            reply.raw = Files.readAllBytes(BackendStandIn.SEED.resolveSibling("connector_type.png"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        reply.type = "image/png";
        return reply;
    }

    /** The picture of a connector type, as an address under the organisation's site. */
    static String connectorImage(JsonElement connectorTypeId) {
        return CONNECTOR_IMAGES + connectorTypeId.getAsString() + ".png";
    }

    /** The organisation's web site: this server's root, as host:port/ (the app puts the scheme in front). */
    static String site(BackendStandIn b) {
        return b.baseUrl().replaceFirst("^https?://", "").replaceFirst("api/$", "");
    }

    /** A legal, FAQ, contact or help page of the organisation. */
    private static BackendStandIn.Reply page(BackendStandIn b, String name) {
        JsonObject org = b.list("organizations").get(0).getAsJsonObject();
        String orgName = org.get("OrganizationName").getAsString(), contact = org.get("OrganizationSupportContact").getAsString();
        String body;
        switch (name) {
            case "TermsAndConditions":
                body = "<p>Charging sessions at " + orgName + " stations are billed by the station's tariff. A booking holds the charger for "
                        + org.get("BookingTime").getAsInt() + " minutes.</p>";
                break;
            case "PrivacyPolicy":
                body = "<p>" + orgName + " keeps your name, mobile number, e-mail and vehicles to run your bookings and payments.</p>";
                break;
            case "RefundAndCancellationPolicy":
                body = "<p>A booking cancelled before it starts is refunded to the way it was paid.</p>";
                break;
            case "ProductsAndServices":
                body = "<p>" + orgName + " runs " + b.list("stations").size() + " charging stations.</p>";
                break;
            case "AboutUs":
                body = "<p>" + orgName + " (" + org.get("OrganizationType").getAsString() + ").</p>";
                break;
            case "ContactUs":
                body = "<p>Support: <a href=\"tel:" + contact + "\">" + contact + "</a></p>";
                break;
            case "FAQ":
                body = "<h4>How long is a booking held?</h4><p>" + org.get("BookingTime").getAsInt() + " minutes.</p>"
                        + "<h4>Whom do I call?</h4><p><a href=\"tel:" + contact + "\">" + contact + "</a></p>";
                break;
            case "Help":
                // One section per screen; the app opens the page at the section its screen names (Help#EmployeeProfile).
                body = "<h4 id=\"ChargingStationGoogleMap\">Map</h4><p>Tap a station to see its chargers, or scan a charger's QR code.</p>"
                        + "<h4 id=\"ChargingStation\">Station</h4><p>Pick a connector to charge now or to book a slot.</p>"
                        + "<h4 id=\"ChargingStationBookingDetails\">Bookings</h4><p>Start, extend or cancel a booking; a booking holds the charger for "
                        + org.get("BookingTime").getAsInt() + " minutes.</p>"
                        + "<h4 id=\"AdminBookingDetails\">Station bookings</h4><p>The bookings of your station and their payments.</p>"
                        + "<h4 id=\"EmployeeProfile\">Profile</h4><p>Edit your details, your vehicles and your password or PIN.</p>"
                        + "<p>Support: " + contact + "</p>";
                break;
            case "VideoHelp":
                body = "<p>Find a station on the map, book or scan its charger, plug in and start charging.</p>";
                break;
            default:
                return error(404, "No page " + name);
        }
        return html(page(name.replaceAll("([a-z])([A-Z])", "$1 $2"), body));
    }

    private static String page(String title, String body) {
        return "<html><head><title>" + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
    }

    static BackendStandIn.Reply html(String text) {
        BackendStandIn.Reply reply = ok((JsonElement) null);
        reply.raw = text.getBytes(StandardCharsets.UTF_8);
        reply.type = "text/html; charset=utf-8";
        return reply;
    }
}
