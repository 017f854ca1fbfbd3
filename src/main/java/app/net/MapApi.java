package app.net;

import com.weldazo.services.account.MapmyIndiaAccountManager;
import com.weldazo.services.exceptions.ServicesException;
import com.weldazo.services.utils.MapmyIndiaUtils;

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
        return MapmyIndiaAccountManager.getInstance().getRestAPIKey();
    }

    /**
     * Throws ServicesException when the key fails validation and returns normally otherwise.
     */
    public void checkApiKey(String apiKey) {
        if (!MapmyIndiaUtils.isAccessTokenValid(apiKey)) {
            throw new ServicesException("Using MapmyIndia Services requires setting a valid rest API key.");
        }
    }
}
