// Stand-in for the MapmyIndia REST SDK's GeoCodeResponse (com.mmi.services.api.geocoding): the SDK is not served.
// What the copied GeoCodeJsonDeserializer builds: the list of "copResults".
package com.weldazo.services.api.geocoding;

import java.util.List;

public class GeoCodeResponse {
    private List<GeoCode> results;

    public List<GeoCode> getResults() {
        return results;
    }

    public void setResults(List<GeoCode> results) {
        this.results = results;
    }
}
