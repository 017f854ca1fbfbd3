// Stand-in for the MapmyIndia REST SDK's MapmyIndiaAuthentication (com.mmi.services.api.auth), the Atlas token
// request: the SDK is not served and the service is outside. Answers through ServiceSource ("auth"); by default
// an empty token.
package com.weldazo.services.api.auth;

import com.weldazo.services.ServiceSource;
import com.weldazo.services.api.auth.model.AtlasAuthToken;

import java.io.IOException;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MapmyIndiaAuthentication {
    private final Call<AtlasAuthToken> call = ServiceSource.call("auth", new HashMap<>(), AtlasAuthToken.class, AtlasAuthToken::new);

    public void enqueueCall(Callback<AtlasAuthToken> callback) {
        call.enqueue(callback);
    }

    public Response<AtlasAuthToken> execute() throws IOException {
        return call.execute();
    }

    public static class Builder<T extends Builder> {
        public MapmyIndiaAuthentication build() {
            return new MapmyIndiaAuthentication();
        }
    }
}
