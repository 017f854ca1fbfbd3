/*
 * Builds and sends a place-detail request through Retrofit. The nested Builder collects an access
 * token through MapApi and an eLoc, and its build rejects an empty eLoc before making a client.
 * The client creates the PlaceDetailApi service on the first getService call and the Call on the
 * first getCall call, caching both in public fields so later calls reuse them. enqueue hands the
 * cached Call to Retrofit to run asynchronously, and Retrofit lets a Call run only once.
 */
package app.places;

import android.text.TextUtils;

import com.weldazo.services.exceptions.ServicesException;

import app.net.HttpClientProvider;
import app.net.MapApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PlaceDetailClient extends HttpClientProvider<Object> {

    /**
     * The client keeps a reference to the builder rather than copying its values, so the token and
     * eLoc are read only when getCall first runs.
     */
    public Builder config;
    public PlaceDetailApi service = null;
    public Call<Object> call = null;

    public PlaceDetailClient(Builder config) {
        this.config = config;
    }

    public void enqueue(Callback<Object> callback) {
        getCall().enqueue(callback);
    }

    /**
     * Builds the Call on first use from the builder's token and eLoc, and returns the same
     * instance after that. A builder change made after this point does not reach the cached call.
     */
    public final Call<Object> getCall() {
        return call != null ? call :
                (call = getService().getPlaceDetail(config.getAccessToken(), config.getELoc()));
    }

    public final PlaceDetailApi getService() {
        if (service != null) {
            return service;
        }
        // The Gson converter parses the response body into the declared Object type.
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl("https://apis.mapmyindia.com/advancedmaps/v1/").addConverterFactory(GsonConverterFactory.create());
        // A custom call factory takes precedence over the default client
        if (getCallFactory() != null) {
            builder.callFactory(getCallFactory());
        } else {
            builder.client(getDefaultClient());
        }
        return service = builder.build().create(PlaceDetailApi.class);
    }

    /**
     * T is the builder's own type, so a subclass's setters can return that subclass and keep
     * chained calls typed. setELoc casts this to T without a check.
     */
    public static class Builder<T extends Builder> extends MapApi {
        public String eLoc;

        public PlaceDetailClient build() {
            // The key check runs before the eLoc check, so when both are bad the key error is the
            // one reported.
            checkApiKey(getAccessToken());
            // An eLoc that TextUtils.isEmpty reports as empty stops the build with a
            // ServicesException.
            if (TextUtils.isEmpty(eLoc))
                throw new ServicesException("Please pass valid eLoc");
            return new PlaceDetailClient(this);
        }

        public String getELoc() {
            return eLoc;
        }

        /**
         * Returns this, cast to T, so calls can be chained.
         */
        public T setELoc(String eLoc) {
            this.eLoc = eLoc;
            return (T) this;
        }
    }

}
