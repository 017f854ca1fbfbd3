// Stand-in for the MapmyIndia REST SDK's AutoSuggestAtlasResponse (com.mmi.services.api.autosuggest.model): the
// SDK is not served. The suggested places of one query.
package com.weldazo.services.api.autosuggest.model;

import java.util.ArrayList;

public class AutoSuggestAtlasResponse {
    public ArrayList<ELocation> suggestedLocations = new ArrayList<>();

    public ArrayList<ELocation> getSuggestedLocations() {
        return suggestedLocations;
    }
}
