/*
 * Sends GET requests to the backend and turns its JSON envelope into typed data. get builds the
 * URL from the base address, an "api/" prefix, the call name and the encoded query parameters. It
 * then runs request on a shared cached thread pool and posts the outcome to the callback on the
 * main thread. request returns the data field converted to the caller's type or throws
 * ApiException, and any exception, parse errors included, reaches onFailure. The base address is
 * static state shared by every call.
 */
package com.syvara.shoppingguide.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dataoke.shoppingguide.app792729.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's calls to its backend. A call runs off the main thread and answers on it. The backend
 * answers {"code":0,"msg":..,"data":..}; a code other than 0 is a failure.
 */
public class ApiClient {

    public interface Callback<T> {
        void onSuccess(T data);

        void onFailure(Throwable e);
    }

    /** One page of a list the backend answers. */
    public static class PageData<T> {
        public List<T> list;
        public int total;
        public int page;
    }

    /**
     * Carries the envelope's code, or the HTTP status when the body has no code; the message holds
     * both, e.g. msg "sold out" with code 3 gives "sold out (3)".
     */
    public static class ApiException extends IOException {
        public final int code;

        ApiException(int code, String msg) {
            super(msg + " (" + code + ")");
            this.code = code;
        }
    }

    /**
     * A cached pool starts a new thread when none is idle and reuses idle ones, so concurrent
     * requests never queue behind each other.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static String baseUrl;

    /** Points the app at another backend than its api_base_url setting (the start and tests). */
    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    public static String getBaseUrl(Context context) {
        // An address set by setBaseUrl wins over the resource for the rest of the process; paths
        // are appended to it directly, so it has to end with a slash.
        return baseUrl != null ? baseUrl : context.getString(R.string.api_base_url);
    }

    /** A path the backend names (an image, a web column), made absolute against its address. */
    public static String resolve(Context context, String path) {
        // Empty paths and paths that already carry a scheme come back unchanged.
        if (TextUtils.isEmpty(path) || path.contains("://")) {
            return path;
        }
        // One leading slash is dropped so it does not double the base's own slash: path
        // "/img/a.png" becomes the base followed by "img/a.png".
        return getBaseUrl(context) + (path.startsWith("/") ? path.substring(1) : path);
    }

    public static <T> void get(Context context, String name, Map<String, String> params, Type dataType,
                               Callback<T> callback) {
        StringBuilder url = new StringBuilder(getBaseUrl(context)).append("api/").append(name);
        if (params != null) {
            // The first parameter is joined with '?' and every later one with '&'; keys and values
            // are form-encoded, so the value "a b&c" is sent as "a+b%26c".
            char separator = '?';
            for (Map.Entry<String, String> param : params.entrySet()) {
                url.append(separator).append(encode(param.getKey())).append('=').append(encode(param.getValue()));
                separator = '&';
            }
        }
        // The handler is bound to the main looper rather than to the caller's thread, so both
        // callbacks run on the main thread whichever thread called get.
        Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            try {
                T data = request(url.toString(), dataType);
                main.post(() -> callback.onSuccess(data));
            } catch (Exception e) {
                main.post(() -> callback.onFailure(e));
            }
        });
    }

    private static <T> T request(String url, Type dataType) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(10000);
        try {
            // getResponseCode performs the request. A status of 400 or more puts the body on the
            // error stream, which may be null; in that case the status itself becomes the failure
            // code.
            int status = connection.getResponseCode();
            InputStream stream = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            if (stream == null) {
                throw new ApiException(status, "http");
            }
            try (Reader reader = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
                JsonObject body = JsonParser.parseReader(reader).getAsJsonObject();
                // A body without a code field takes the HTTP status as its code, so a 200 answer
                // with no code fails as ApiException(200, msg). A body that has a code uses it
                // even when the HTTP status is an error.
                int code = body.has("code") ? body.get("code").getAsInt() : status;
                if (code != 0) {
                    throw new ApiException(code, body.has("msg") ? body.get("msg").getAsString() : "error");
                }
                // Only the data field is converted, to the caller's Type, which can be a TypeToken
                // type such as PageData<T>; a missing data field gives null.
                return new Gson().fromJson(body.get("data"), dataType);
            }
        } finally {
            // Runs whether reading succeeded or threw, so the connection is released on every
            // path.
            connection.disconnect();
        }
    }

    private static String encode(String value) {
        try {
            // A null value is sent as an empty string, so every key still appears as key=.
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
