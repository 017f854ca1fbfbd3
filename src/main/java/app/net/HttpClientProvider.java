/*
 * Builds and caches two OkHttp clients that share certificate pins: an auth client that attaches a
 * bearer token and the region and renews the token on a 400 or 401, and a default client with an
 * optional region parameter. Both log only when authEnabled is set, at basic level on the auth
 * client and full body on the default one. Each client is built on first request and then reused,
 * so authEnabled and withRegion only matter on that first build. The auth client instance also
 * serves as the lock that serializes token renewals.
 */
package app.net;

import com.weldazo.services.account.MapmyIndiaAccountManager;
import com.weldazo.services.api.auth.MapmyIndiaAuthentication;
import com.weldazo.services.api.auth.model.AtlasAuthToken;

import java.io.IOException;
import java.net.HttpURLConnection;

import okhttp3.Call;
import okhttp3.CertificatePinner;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * <h1>HttpClientProvider.Abstract class which initializes API,Auth clients </h1>
 */
public abstract class HttpClientProvider<T> {
    /**
     * Read through isAuthEnabled; it switches on the logging interceptors and only affects a
     * client not yet built.
     */
    public boolean authEnabled = false;
    /**
     * Cached default client, filled lazily by getClient.
     */
    public OkHttpClient client = null;
    /**
     * Cached auth client, filled lazily by getAuthClient and used as the monitor during token
     * renewal.
     */
    public OkHttpClient authClient = null;
    /**
     * Never assigned in this class; getCallFactory returns it, so it stays null unless set from
     * outside.
     */
    public Call.Factory callFactory = null;

    /**
     * Static access to an instance's auth client, which AuthInterceptor locks on.
     */
    public static OkHttpClient authClientOf(HttpClientProvider provider) {
        return provider.authClient;
    }

    public OkHttpClient getAuthClient() {
        if (authClient == null) {
            OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
            if (isAuthEnabled()) {
                HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
                loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
                httpBuilder.addInterceptor(loggingInterceptor);
            }
            // Interceptors run in the order added: logging first, then the token header, then the
            // region parameter, so the logged request shows neither.
            httpBuilder.addInterceptor(new AuthInterceptor());
            httpBuilder.addInterceptor(new RegionInterceptor());
            // Three pins for the same host pattern; a connection passes if any certificate in its
            // chain matches at least one of them.
            CertificatePinner certificatePinner = new CertificatePinner.Builder()
                    .add("*.mapmyindia.com", "sha256/2ilF2cqMoixaSpl4Zh3+3djhl5oFm00SC07clvOd/Ng=")
                    .add("*.mapmyindia.com", "sha256/zUIraRNo+4JoAYA7ROeWjARtIoN4rIEbCpfCRQT6N6A=")
                    .add("*.mapmyindia.com", "sha256/r/mIkG3eEpVdm+u/ko/cwxzOMo1bk4TyHIlByibiA5E=")
                    .build();
            httpBuilder.certificatePinner(certificatePinner);
            authClient = httpBuilder.build();
        }
        return authClient;
    }

    public Call.Factory getCallFactory() {
        return callFactory;
    }

    public OkHttpClient getDefaultClient() {
        // Delegates with the region enabled.
        return getClient(true);
    }

    public OkHttpClient getClient(boolean withRegion) {
        // Once built, the client is returned as it is, so a later call with a different withRegion
        // still gets the first configuration.
        if (client == null) {
            CertificatePinner certificatePinner = new CertificatePinner.Builder()
                    .add("*.mapmyindia.com", "sha256/2ilF2cqMoixaSpl4Zh3+3djhl5oFm00SC07clvOd/Ng=")
                    .add("*.mapmyindia.com", "sha256/zUIraRNo+4JoAYA7ROeWjARtIoN4rIEbCpfCRQT6N6A=")
                    .add("*.mapmyindia.com", "sha256/r/mIkG3eEpVdm+u/ko/cwxzOMo1bk4TyHIlByibiA5E=")
                    .build();
            OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder()
                    .certificatePinner(certificatePinner);
            if (isAuthEnabled()) {
                HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
                // BODY level logs full request and response bodies, unlike the BASIC level used on
                // the auth client.
                loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                httpBuilder.addInterceptor(loggingInterceptor);
            }
            // There is no auth interceptor on this client, so its requests carry no bearer token.
            if (withRegion) {
                httpBuilder.addInterceptor(new RegionInterceptor());
            }
            client = httpBuilder.build();
        }
        return client;
    }

    public boolean isAuthEnabled() {
        return authEnabled;
    }

    /**
     * <h1>AuthInterceptor.Interceptor for adding the access token.</h1>
     * <p>
     * This interceptor adds the access token to each api request for authorization.
     * On a 401 or 400 response it requests a new token, adds it to the header and retries.
     */
    public class AuthInterceptor implements Interceptor {
        /**
         * header replaces any existing Authorization value, so calling this again after renewal
         * overwrites the old token instead of adding a second one.
         */
        public final void addAuthHeader(Request.Builder builder, String accessToken) {
            builder.header("Authorization", String.format("bearer %s", accessToken));
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Response response;
            // The builder is kept so the same request can be sent again with a fresh token after
            // renewal.
            Request.Builder builder = chain.request().newBuilder();
            builder.header("Accept", "application/json");
            addAuthHeader(builder, MapmyIndiaAccountManager.getInstance().getAuthToken());
            response = chain.proceed(builder.build());
            // A 400 triggers a renewal attempt just as a 401 does; every other code passes through
            // unchanged.
            if (response.code() == 401 || response.code() == 400) {
                // Locking on the shared auth client makes concurrent failing requests renew one
                // after another instead of in parallel.
                synchronized (authClientOf(HttpClientProvider.this)) {
                    // Runs a synchronous token request on the calling thread while the lock is
                    // held.
                    retrofit2.Response<AtlasAuthToken> authResponse = new MapmyIndiaAuthentication
                            .Builder<>()
                            .build()
                            .execute();
                    // The stored token is replaced only when the response has a body; a null body
                    // leaves the old token in place.
                    if (authResponse != null && authResponse.body() != null) {
                        MapmyIndiaAccountManager.getInstance().setAuthToken(authResponse.body().accessToken);
                    }
                    // The retry happens only on HTTP 200 with a stored token; otherwise the first
                    // 400 or 401 response goes back to the caller.
                    if (authResponse.code() == HttpURLConnection.HTTP_OK) {
                        if (MapmyIndiaAccountManager.getInstance().getAuthToken() != null) {
                            addAuthHeader(builder, MapmyIndiaAccountManager.getInstance().getAuthToken());
                            // The first response is closed before proceeding again; there is a
                            // single retry, and its result is returned even if it is another 401.
                            response.close();
                            response = chain.proceed(builder.build());
                        }
                    }
                }
            }
            return response;
        }
    }
}
