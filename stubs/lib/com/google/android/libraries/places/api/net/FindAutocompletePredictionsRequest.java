// Stand-in for the Google Places SDK's FindAutocompletePredictionsRequest (dropped from the build
// with the maps SDK, which needs Google Play services, missing under Robolectric): what the app
// asks, for the prediction source to read.
package com.google.android.libraries.places.api.net;

import com.google.android.gms.maps.model.LatLng;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Carries only the query, countries, type filter and origin to the prediction source; unlike the
 * Places SDK's request, it has no session token and no location bias or restriction.
 */
public final class FindAutocompletePredictionsRequest {
    private final String query;
    private final List<String> countries;
    private final List<String> typesFilter;
    private final LatLng origin;

    private FindAutocompletePredictionsRequest(Builder builder) {
        this.query = builder.query;
        this.countries = builder.countries;
        this.typesFilter = builder.typesFilter;
        this.origin = builder.origin;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getQuery() {
        return query;
    }

    public List<String> getCountries() {
        return countries;
    }

    public List<String> getTypesFilter() {
        return typesFilter;
    }

    public LatLng getOrigin() {
        return origin;
    }

    public static final class Builder {
        private String query;
        private List<String> countries = Collections.emptyList();
        private List<String> typesFilter = Collections.emptyList();
        private LatLng origin;

        public Builder setQuery(String query) {
            this.query = query;
            return this;
        }

        public Builder setCountries(String... countries) {
            this.countries = Arrays.asList(countries);
            return this;
        }

        public Builder setTypesFilter(List<String> typesFilter) {
            this.typesFilter = typesFilter;
            return this;
        }

        public Builder setOrigin(LatLng origin) {
            this.origin = origin;
            return this;
        }

        public FindAutocompletePredictionsRequest build() {
            return new FindAutocompletePredictionsRequest(this);
        }
    }
}
