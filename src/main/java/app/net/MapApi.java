package app.net;

import ad.ApiSession;
import ld.KeyValidator;
import sc.InvalidKeyException;

/**
 * <h1>MapApi</h1>
 * Base class for all Api Client
 */
public abstract class MapApi {
    /**
     * Every request path built on this client is resolved against this base address.
     */
    public String baseUrl = "https://apis.mapmyindia.com/advancedmaps/v1/";
    public String getBaseUrl() {
        return baseUrl;
    }

    public String getAccessToken() {
        return ApiSession.getInstance().getAccessToken();
    }

    /**
     * Throws InvalidKeyException when the key fails validation and returns normally otherwise.
     */
    public void checkApiKey(String apiKey) {
        if (!KeyValidator.isValid(apiKey)) {
            throw new InvalidKeyException("Using MapmyIndia Services requires setting a valid rest API key.");
        }
    }
}
