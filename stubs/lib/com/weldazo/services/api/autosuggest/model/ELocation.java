// Stand-in for the MapmyIndia REST SDK's ELocation (com.mmi.services.api.autosuggest.model), one suggested place:
// the SDK is not served. Fields as the app reads them (coordinates as text).
package com.weldazo.services.api.autosuggest.model;

public class ELocation {
    public String eLoc;
    public String latitude;
    public String longitude;
    public String placeName;

    @Override
    public String toString() {
        return placeName;
    }
}
