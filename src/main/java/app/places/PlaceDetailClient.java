package app.places;

import app.exceptions.ServiceException;
import app.net.HttpClientProvider;
import app.net.MapApi;
import app.util.StringUtils;

import kh.b_2;
import kh.c0_2;
import kh.d_2;

public class PlaceDetailClient extends HttpClientProvider<Object> {

    public Builder config;
    public PlaceDetailApi service = null;
    public b_2<Object> call = null;

    public PlaceDetailClient(Builder config) {
        this.config = config;
    }

    public void enqueue(d_2<Object> callback) {
        getCall().G(callback);
    }

    /**
     * The call is built once and cached, so config changes made after the first call have no
     * effect on it.
     */
    public final b_2<Object> getCall() {
        return call != null ? call :
                (call = getService().getPlaceDetail(config.getAccessToken(), config.getELoc()));
    }

    /**
     * The service is cached after its first build, and the call factory is only checked then.
     */
    public final PlaceDetailApi getService() {
        if (service != null) {
            return service;
        }
        c0_2.b_2 builder = new c0_2.b_2().c("https://apis.mapmyindia.com/advancedmaps/v1/").b(mh.a_2.f());
        // A custom call factory takes precedence over the default client
        if (getCallFactory() != null) {
            builder.f(getCallFactory());
        } else {
            builder.g(getClient());
        }
        return service = builder.e().b(PlaceDetailApi.class);
    }

    public static class Builder<T extends Builder> extends MapApi {
        public String eLoc;

        public PlaceDetailClient build() {
            checkApiKey(getAccessToken());
            // An eLoc that StringUtils.isEmpty reports as empty stops the build with a
            // ServiceException.
            if (StringUtils.isEmpty(eLoc))
                throw new ServiceException("Please pass valid eLoc");
            return new PlaceDetailClient(this);
        }

        public String getELoc() {
            return eLoc;
        }

        public T setELoc(String eLoc) {
            this.eLoc = eLoc;
            // The unchecked cast lets subclasses chain setters and keep their own type.
            return (T) this;
        }
    }

}
