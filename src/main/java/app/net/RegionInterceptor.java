/*
 * OkHttp interceptor that appends the account manager's region as a query parameter when one is
 * set and otherwise passes the request through unchanged.
 */
package app.net;

import com.weldazo.services.account.MapmyIndiaAccountManager;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * <h1>RegionInterceptor.Interceptor for adding the region</h1>
 * <p>
 * This interceptor adds the region to the api request when one is set.
 */
public class RegionInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Request.Builder requestBuilder;
        // The region is added in encoded form, so it is not percent-encoded again; for example
        // region "ind" turns /x?a=1 into /x?a=1&region=ind.
        if (MapmyIndiaAccountManager.getInstance().getRegion() != null) {
            HttpUrl.Builder urlBuilder = originalRequest.url().newBuilder()
                    .addEncodedQueryParameter("region", MapmyIndiaAccountManager.getInstance().getRegion());
            requestBuilder = originalRequest.newBuilder().url(urlBuilder.toString());
        } else {
            return chain.proceed(originalRequest);
        }
        return chain.proceed(requestBuilder.build());
    }
}
