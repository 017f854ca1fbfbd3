// Stand-in for the MapmyIndia REST SDK's MapmyIndiaPlaceDetail (com.mmi.services.api.placedetail): the SDK is
// not served and the service is outside. Answers through ServiceSource ("placedetail", with "eLoc"); by default
// an empty object.
package com.weldazo.services.api.placedetail;

import com.weldazo.services.ServiceSource;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import retrofit2.Callback;

public class MapmyIndiaPlaceDetail {
    private final Map<String, Object> request;

    private MapmyIndiaPlaceDetail(Map<String, Object> request) {
        this.request = request;
    }

    public void enqueueCall(Callback<Object> callback) {
        ServiceSource.call("placedetail", request, Object.class, LinkedHashMap::new).enqueue(callback);
    }

    public static class Builder<T extends Builder> {
        private final Map<String, Object> request = new HashMap<>();

        @SuppressWarnings("unchecked")
        public T eLoc(String eLoc) {
            request.put("eLoc", eLoc);
            return (T) this;
        }

        public MapmyIndiaPlaceDetail build() {
            return new MapmyIndiaPlaceDetail(new HashMap<>(request));
        }
    }
}
