// Stand-in for the MapmyIndia REST SDK's GeoCode (com.mmi.services.api.geocoding), one "copResults" item read by
// Gson: the SDK is not served.
package com.weldazo.services.api.geocoding;

public class GeoCode {
    public String formattedAddress;
    public String eLoc;
    public String latitude;
    public String longitude;
}
