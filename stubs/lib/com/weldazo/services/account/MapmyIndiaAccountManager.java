// Stand-in for the MapmyIndia REST SDK's MapmyIndiaAccountManager (com.mmi.services.account): the SDK is not
// served. Holds the keys and the Atlas token the app sets; no region unless one is set.
package com.weldazo.services.account;

public class MapmyIndiaAccountManager {
    private static final MapmyIndiaAccountManager INSTANCE = new MapmyIndiaAccountManager();
    private volatile String restAPIKey, mapSDKKey, atlasClientId, atlasClientSecret, atlasGrantType, authToken, region;

    public static MapmyIndiaAccountManager getInstance() {
        return INSTANCE;
    }

    public String getRestAPIKey() {
        return restAPIKey;
    }

    public void setRestAPIKey(String restAPIKey) {
        this.restAPIKey = restAPIKey;
    }

    public void setMapSDKKey(String mapSDKKey) {
        this.mapSDKKey = mapSDKKey;
    }

    public void setAtlasClientId(String atlasClientId) {
        this.atlasClientId = atlasClientId;
    }

    public void setAtlasClientSecret(String atlasClientSecret) {
        this.atlasClientSecret = atlasClientSecret;
    }

    public void setAtlasGrantType(String atlasGrantType) {
        this.atlasGrantType = atlasGrantType;
    }

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public String getRegion() {
        return region;
    }
}
