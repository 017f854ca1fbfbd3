// Stand-in for the MapmyIndia REST SDK's MapmyIndiaUtils (com.mmi.services.utils): the SDK is not served.
package com.weldazo.services.utils;

public class MapmyIndiaUtils {
    /** A key is usable when it is not empty. */
    public static boolean isAccessTokenValid(String key) {
        return key != null && !key.trim().isEmpty();
    }
}
