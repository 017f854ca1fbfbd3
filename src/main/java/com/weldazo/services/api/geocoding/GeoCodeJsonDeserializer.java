package com.weldazo.services.api.geocoding;

import com.google.gson.reflect.TypeToken;

import fb.e_2;
import fb.f_2;
import fb.i_2;
import fb.j_2;
import fb.k_2;
import fb.n_2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import kd.CopResult;
import kd.GeoCodeResponse;

public class GeoCodeJsonDeserializer  implements j_2<GeoCodeResponse> {

    /**
     * These fields hold only the latest call's values, because each call resets them first.
     */
    public List<CopResult> results = null;
    public CopResult singleResult = null;

    public GeoCodeJsonDeserializer() {
        System.out.println("GeoCodeJsonDeserializer");
    }

    @Override
    public GeoCodeResponse a(k_2 json, Type typeOfT, i_2 context) {

        System.out.println("GeoCodeJsonDeserializer");

        // Start each call without results left from an earlier one.
        results = null;
        singleResult = null;

        n_2 jsonObject = json.i();

        e_2 gson = new f_2().b();

        GeoCodeResponse geoCodeResponse = new GeoCodeResponse();

        // "copResults" holds either a single object or an array
        k_2 obj =  jsonObject.A("copResults") ;
        if(obj.p())
            singleResult = gson.i(obj,CopResult.class);
        else {
            Type listType = new TypeToken<List<CopResult>>() {
            }.getType();

            results =  gson.j(obj, listType);
        }

        // A single result is wrapped in a one-element list so callers always get a list. If the
        // list branch yields null and no single result was read, the results stay null.
        if(results == null && singleResult != null){
            results = new ArrayList<>();
            results.add(singleResult);
        }

        geoCodeResponse.setResults(results);

        return geoCodeResponse;
    }
}
