package ir.cybevik.customer.okHttp;

import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds one request and sends it asynchronously on OkHttp, through AuthenticationInterceptor.
 * addPath adds one path segment; addParam is a query parameter on GET and a field of one JSON body
 * on POST, PUT and DELETE. The answer's body reaches Callback.onResponse as args[0] on OkHttp's
 * thread, whatever its status; with setErrorHandling(false) a non-2xx answer goes to onFailure
 * instead. A network error goes to onFailure. reCall sends the same request again.
 */
public class RequestHelper {
    private static final String TAG = RequestHelper.class.getSimpleName();
    /**
     * Every non-GET call sends this JSON body, which is "{}" when no param was added.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    // One interceptor for all requests, so its lock lets one token refresh run at a time.
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(new AuthenticationInterceptor())
            .build();

    private final String url;
    private final List<String> paths = new ArrayList<>();
    private final Map<String, Object> params = new LinkedHashMap<>();
    private final Map<String, String> headers = new LinkedHashMap<>();
    /**
     * OkHttp's silent retry after a connection failure; false lets the first failure reach
     * onFailure.
     */
    private boolean retryOnConnectionFailure = true;
    private boolean errorHandling = true;
    // seconds; OkHttp's defaults
    private int readTimeout = 10;
    private int writeTimeout = 10;
    private int connectionTimeout = 10;
    private Callback listener;

    private RequestHelper(String url) {
        this.url = url;
    }

    /**
     * A new helper per request; its settings stay and are reused by every reCall.
     */
    public static RequestHelper builder(String url) {
        return new RequestHelper(url);
    }

    /**
     * With the system property customer.server set (e.g. http://127.0.0.1:8642), puts it in place
     * of the scheme, host and port of url; path and query stay. Unset, url is returned unchanged.
     */
    public static String resolve(String url) {
        // Read on every send, so a property set after the helper was built still applies.
        String server = System.getProperty("customer.server");
        int hostStart = url.indexOf("://");
        if (server == null || server.isEmpty() || hostStart < 0) {
            return url;
        }
        int hostEnd = hostStart + 3;
        // The host part ends at the first '/', '?' or '#' after "://"; with none, everything after
        // it is replaced.
        while (hostEnd < url.length() && "/?#".indexOf(url.charAt(hostEnd)) < 0) {
            hostEnd++;
        }
        // Trailing slashes of server are dropped so the kept path's leading slash is not doubled.
        return server.replaceAll("/+$", "") + url.substring(hostEnd);
    }

    public RequestHelper addPath(String segment) {
        paths.add(segment);
        return this;
    }

    public RequestHelper addParam(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public RequestHelper addHeader(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public RequestHelper retryOnConnectionFailure(boolean retry) {
        retryOnConnectionFailure = retry;
        return this;
    }

    public RequestHelper setErrorHandling(boolean errorHandling) {
        this.errorHandling = errorHandling;
        return this;
    }

    /**
     * Seconds; OkHttp treats 0 as no timeout.
     */
    public RequestHelper readTimeout(int seconds) {
        readTimeout = seconds;
        return this;
    }

    public RequestHelper writeTimeout(int seconds) {
        writeTimeout = seconds;
        return this;
    }

    public RequestHelper connectionTimeout(int seconds) {
        connectionTimeout = seconds;
        return this;
    }

    public RequestHelper listener(Callback listener) {
        this.listener = listener;
        return this;
    }

    public void get() {
        send("GET");
    }

    public void post() {
        send("POST");
    }

    public void put() {
        send("PUT");
    }

    public void delete() {
        send("DELETE");
    }

    private void send(final String method) {
        // reCall rebuilds from the helper's current paths, params and headers, so anything added
        // in between is sent too.
        final Runnable reCall = () -> send(method);
        // HttpUrl.get throws IllegalArgumentException for a malformed url here, on the caller's
        // thread, not through onFailure.
        HttpUrl.Builder urlBuilder = HttpUrl.get(resolve(url)).newBuilder();
        for (String segment : paths) {
            // Each segment is percent-encoded, so a '/' inside it stays part of one segment.
            urlBuilder.addPathSegment(segment);
        }
        Request.Builder request = new Request.Builder();
        if (method.equals("GET")) {
            for (Map.Entry<String, Object> param : params.entrySet()) {
                // A null value is sent as the text "null"; a key added twice keeps only its last
                // value.
                urlBuilder.addQueryParameter(param.getKey(), String.valueOf(param.getValue()));
            }
            request.get();
        } else {
            JSONObject body = new JSONObject();
            try {
                for (Map.Entry<String, Object> param : params.entrySet()) {
                    // wrap converts collections, maps and arrays; a value JSONObject rejects, such
                    // as a NaN double, ends in onFailure before anything is sent.
                    body.put(param.getKey(), JSONObject.wrap(param.getValue()));
                }
            } catch (JSONException e) {
                listener.onFailure(reCall, e);
                return;
            }
            request.method(method, RequestBody.create(body.toString(), JSON));
        }
        request.url(urlBuilder.build());
        for (Map.Entry<String, String> header : headers.entrySet()) {
            // A header whose value is null is left out.
            if (header.getValue() != null) {
                request.header(header.getKey(), header.getValue());
            }
        }
        // newBuilder shares the connection pool and interceptor of client, so per-request timeouts
        // need no new pool.
        OkHttpClient requestClient = client.newBuilder()
                .retryOnConnectionFailure(retryOnConnectionFailure)
                .connectTimeout(connectionTimeout, TimeUnit.SECONDS)
                .readTimeout(readTimeout, TimeUnit.SECONDS)
                .writeTimeout(writeTimeout, TimeUnit.SECONDS)
                .build();
        requestClient.newCall(request.build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onFailure(reCall, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body;
                // The whole body is read into memory and closed here, on OkHttp's thread.
                try (ResponseBody responseBody = response.body()) {
                    body = responseBody != null ? responseBody.string() : "";
                } catch (IOException e) {
                    listener.onFailure(reCall, e);
                    return;
                }
                if (!errorHandling && !response.isSuccessful()) {
                    // The status code and body go into the error's message.
                    listener.onFailure(reCall, new IOException("HTTP " + response.code() + " " + body));
                    return;
                }
                listener.onResponse(reCall, body);
            }
        });
    }

    /**
     * onResponse gets the answer's body as args[0]; onFailure gets the error and only logs it
     * unless overridden.
     */
    public abstract static class Callback {
        /**
         * args[0] is the body as a String, "" when there is none; called on OkHttp's thread.
         */
        public abstract void onResponse(Runnable reCall, Object... args);

        public void onFailure(Runnable reCall, Exception e) {
            Log.e(TAG, "request failed", e);
        }
    }
}
