// Stand-in for the MapmyIndia REST SDK's MapmyIndiaAutoSuggest (com.mmi.services.api.autosuggest): the SDK is
// not served and the service is outside. Answers through ServiceSource ("autosuggest", with "query"); by default
// no suggestions.
package com.weldazo.services.api.autosuggest;

import com.weldazo.services.ServiceSource;
import com.weldazo.services.api.autosuggest.model.AutoSuggestAtlasResponse;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Callback;

public class MapmyIndiaAutoSuggest {
    private final Map<String, Object> request;

    private MapmyIndiaAutoSuggest(Map<String, Object> request) {
        this.request = request;
    }

    public void enqueueCall(Callback<AutoSuggestAtlasResponse> callback) {
        ServiceSource.call("autosuggest", request, AutoSuggestAtlasResponse.class, AutoSuggestAtlasResponse::new).enqueue(callback);
    }

    public static class Builder<T extends Builder> {
        private final Map<String, Object> request = new HashMap<>();

        @SuppressWarnings("unchecked")
        public T query(String query) {
            request.put("query", query);
            return (T) this;
        }

        public MapmyIndiaAutoSuggest build() {
            return new MapmyIndiaAutoSuggest(new HashMap<>(request));
        }
    }
}
