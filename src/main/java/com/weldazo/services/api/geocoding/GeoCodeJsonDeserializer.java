/*
 * Turns a geocoding JSON object into a GeoCodeResponse whose result list comes from the
 * "copResults" field, given either as one object or as an array. Parsed values go into the public
 * results and singleResult fields, which each call resets first.
 */
package com.weldazo.services.api.geocoding;

import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class GeoCodeJsonDeserializer  implements JsonDeserializer<GeoCodeResponse> {

    public List<GeoCode> results = null;
    public GeoCode singleResult = null;

    public GeoCodeJsonDeserializer() {
        System.out.println("GeoCodeJsonDeserializer");
    }

    @Override
    public GeoCodeResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

        System.out.println("GeoCodeJsonDeserializer");

        // Start each call without results left from an earlier one.
        results = null;
        singleResult = null;

        JsonObject jsonObject = json.getAsJsonObject();

        // A fresh default Gson is used rather than the context, so adapters registered on the
        // calling Gson are not applied to GeoCode.
        Gson gson = new GsonBuilder().create();

        GeoCodeResponse geoCodeResponse = new GeoCodeResponse();

        // "copResults" holds either a single object or an array
        JsonElement copResults =  jsonObject.get("copResults") ;
        // The key must be present; if it holds JSON null, the list branch yields null and the
        // response gets a null result list.
        if(copResults.isJsonObject())
            singleResult = gson.fromJson(copResults,GeoCode.class);
        else {
            Type listType = new TypeToken<List<GeoCode>>() {
            }.getType();

            results =  gson.fromJson(copResults, listType);
        }

        if(results == null && singleResult != null){
            results = new ArrayList<>();
            results.add(singleResult);
        }

        geoCodeResponse.setResults(results);

        return geoCodeResponse;
    }
}
