/*
 * Stand-in for the device's geocoder (android.location.Geocoder), whose answers come from Google's
 * geocoding service on a phone and which Robolectric leaves empty. A Robolectric shadow (tests
 * name it in @Config(shadows = ...)) that asks the map web services of the backend stand-in
 * (GoogleRoutes, "maps/api/geocode/json" under the address in "calrano.maps.baseUrl") and turns
 * its results into Address objects: the place's name as feature and locality, its position, and
 * its full text as the first address line.
 */
package com.calrano.backend;

import android.location.Address;
import android.location.Geocoder;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@Implements(Geocoder.class)
public class GeocoderStandIn {

    @Implementation
    protected List<Address> getFromLocationName(String locationName, int maxResults) throws IOException {
        return ask("address=" + URLEncoder.encode(locationName, StandardCharsets.UTF_8), maxResults);
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws IOException {
        return ask("latlng=" + latitude + "," + longitude, maxResults);
    }

    private static List<Address> ask(String query, int maxResults) throws IOException {
        String base = System.getProperty("calrano.maps.baseUrl");
        if (base == null) throw new IOException("no map web service: calrano.maps.baseUrl is not set");
        JsonObject answer;
        try (InputStream in = new URL(base + "maps/api/geocode/json?" + query).openStream()) {
            answer = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
        List<Address> out = new ArrayList<>();
        for (JsonElement e : answer.getAsJsonArray("results")) {
            if (out.size() >= maxResults) break;
            JsonObject result = e.getAsJsonObject();
            Address address = new Address(Locale.getDefault());
            for (JsonElement c : result.getAsJsonArray("address_components")) {
                String type = c.getAsJsonObject().getAsJsonArray("types").get(0).getAsString();
                String name = c.getAsJsonObject().get("long_name").getAsString();
                if (type.equals("locality")) address.setLocality(name);
                else address.setFeatureName(name);
            }
            JsonObject location = result.getAsJsonObject("geometry").getAsJsonObject("location");
            address.setLatitude(location.get("lat").getAsDouble());
            address.setLongitude(location.get("lng").getAsDouble());
            address.setAddressLine(0, result.get("formatted_address").getAsString());
            out.add(address);
        }
        return out;
    }
}
