// Stand-in for the MapmyIndia REST SDK's AtlasAuthToken (com.mmi.services.api.auth.model): the SDK is not served.
// The Atlas OAuth token answer, with the JSON names the service sends.
package com.weldazo.services.api.auth.model;

import com.google.gson.annotations.SerializedName;

public class AtlasAuthToken {
    @SerializedName("access_token")
    public String accessToken;
    @SerializedName("token_type")
    public String tokenType;

    public String getAccessToken() {
        return accessToken;
    }

    public String getTokenType() {
        return tokenType;
    }
}
