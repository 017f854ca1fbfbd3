// Stand-in hook for the MapmyIndia REST SDK (com.mmi.services.*, here com.weldazo.services.*): the SDK is not
// served and its services (directions, auto-suggest, place detail, Atlas token) are outside web services. Every
// stand-in service answers through the app's normal retrofit2 callback path with what the Source set here returns:
// the answer object itself, or its JSON text (read with Gson into the answer type). With no source set, or when
// the source returns null, the answer is an empty result (no routes, no suggestions, no token), never made-up
// places. Tests or the backend stand-in call ServiceSource.set(...).
package com.weldazo.services;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.Map;
import java.util.function.Supplier;

import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ServiceSource {
    /** Answers one request: service is "directions", "autosuggest", "placedetail" or "auth"; request holds the builder's values. */
    public interface Source {
        Object answer(String service, Map<String, Object> request) throws Exception;
    }

    private static volatile Source source;

    private ServiceSource() {
    }

    public static void set(Source newSource) {
        source = newSource;
    }

    /** The call a stand-in service's enqueueCall/execute runs. */
    public static <T> Call<T> call(String service, Map<String, Object> request, Class<T> type, Supplier<T> empty) {
        return new SourceCall<>(service, request, type, empty);
    }

    private static final class SourceCall<T> implements Call<T> {
        private final String service;
        private final Map<String, Object> request;
        private final Class<T> type;
        private final Supplier<T> empty;
        private volatile boolean executed, canceled;

        SourceCall(String service, Map<String, Object> request, Class<T> type, Supplier<T> empty) {
            this.service = service;
            this.request = request;
            this.type = type;
            this.empty = empty;
        }

        @Override
        public Response<T> execute() throws IOException {
            executed = true;
            Source s = source;
            Object answer;
            try {
                answer = s == null ? null : s.answer(service, request);
            } catch (IOException e) {
                throw e;
            } catch (Exception e) {
                throw new IOException(e);
            }
            if (answer instanceof String) answer = new Gson().fromJson((String) answer, type);
            return Response.success(answer == null ? empty.get() : type.cast(answer));
        }

        /** Answered on the main looper, where retrofit2 on Android delivers its callbacks. */
        @Override
        public void enqueue(Callback<T> callback) {
            new Handler(Looper.getMainLooper()).post(() -> {
                Response<T> response;
                try {
                    response = execute();
                } catch (Throwable t) {
                    callback.onFailure(this, t);
                    return;
                }
                callback.onResponse(this, response);
            });
        }

        @Override
        public boolean isExecuted() {
            return executed;
        }

        @Override
        public void cancel() {
            canceled = true;
        }

        @Override
        public boolean isCanceled() {
            return canceled;
        }

        @Override
        public Call<T> clone() {
            return new SourceCall<>(service, request, type, empty);
        }

        @Override
        public Request request() {
            return new Request.Builder().url("https://apis.mapmyindia.com/" + service).build();
        }

        @Override
        public Timeout timeout() {
            return Timeout.NONE;
        }
    }
}
