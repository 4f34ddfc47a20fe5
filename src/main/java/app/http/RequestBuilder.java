/*
 * Collects a URL, an HTTP verb, headers and an optional JSON body, then sends them asynchronously
 * through OkHttp. Callers set the pieces with the add methods and finish with request(). Every
 * verb branch requires headers, so addHeaders must run first, and POST, PUT and DELETE also need a
 * body from addParam or addParams. addQueryParam rewrites the shared url field in place, and
 * request() reads it as it stands at that moment. Failures while assembling the request are logged
 * and reported as a false return; the server response reaches only the stored Callback.
 */
package app.http;

import app.speller.config.SpellerConstants;
import app.speller.config.SpellerConstants.HttpMethod;
import com.calvafen.common.utils.Logger;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.json.JSONObject;

public final class RequestBuilder {
    private OkHttpClient client;
    private Callback callback;
    private Headers headers;
    /**
     * Null until addParam or addParams runs; getParam treats null as unset.
     */
    private RequestBody body;
    /**
     * Starts as the constructor value; addQueryParam replaces it with the URL plus a query string.
     */
    private String url;
    private final MediaType jsonMediaType;
    private HttpMethod method;
    private String tag;

    /**
     * 保存构造请求所需的全部参数。
     *
     * @param url      目标地址
     * @param reqType  HTTP 动词（GET/POST/PUT/DELETE）
     * @param callback 用于接收服务端响应的回调
     * @param tag      请求 tag
     */
    public RequestBuilder(String url, HttpMethod reqType, Callback callback, String tag) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(reqType, "reqType");
        Intrinsics.checkNotNullParameter(callback, "callback");
        Intrinsics.checkNotNullParameter(tag, "tag");
        this.url = url;
        this.method = reqType;
        this.callback = callback;
        this.tag = tag;
        // Parsed once here and reused both as the Content-Type header value and as the media type
        // of every body.
        jsonMediaType = MediaType.parse("application/json; charset=utf-8");
    }

    /**
     * Writes Content-Type into the caller's own map before copying it, so the passed map gains
     * that entry and any Content-Type it held is replaced by the JSON type.
     */
    public final void addHeaders(HashMap<String, String> headers) {
        Intrinsics.checkNotNullParameter(headers, "headers");
        headers.put("Content-Type", String.valueOf(jsonMediaType));
        this.headers = Headers.of(headers);
    }

    public final void addParam(String json) {
        Intrinsics.checkNotNullParameter(json, "json");
        this.body = RequestBody.create(this.jsonMediaType, json);
    }

    /**
     * All entries go into one JSONObject. An entry that JSONObject.put rejects is printed and
     * skipped, and the body is still built from the remaining keys. An empty map gives the body
     * "{}".
     */
    public final void addParams(Map<String, ? extends Object> params) {
        Intrinsics.checkNotNullParameter(params, "params");
        JSONObject json = new JSONObject();
        for (Map.Entry<String, ? extends Object> entry : params.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            try {
                Logger.d("Key:" + key + ", Value:" + value);
                json.put(key, value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.body = RequestBody.create(jsonMediaType, json.toString());
    }

    public final void addQueryParam(Map<String, ? extends Object> params) {
        try {
            Intrinsics.checkNotNullParameter(params, "params");
            StringBuffer sb = new StringBuffer(url);
            sb.append("?");
            for (Map.Entry<String, ? extends Object> entry : params.entrySet()) {
                String key = entry.getKey();
                Object value = entry.getValue();
                sb.append(key);
                sb.append("=");
                sb.append(URLEncoder.encode(value.toString(), "utf-8"));
                sb.append("&");
            }
            url = sb.toString();
        } catch (Throwable thrown) {
            // Rethrows the encoding exception unchecked
            throw rethrow(thrown);
        }
    }

    /**
     * Throws UninitializedPropertyAccessException when neither addParam nor addParams has run;
     * inside request() that exception becomes a false return.
     */
    public final RequestBody getParam() {
        if (body == null) {
            Intrinsics.throwUninitializedPropertyAccessException("body");
        }
        return body;
    }

    public final boolean request() {
        // A new client is built on every call, with second-based timeouts from SpellerConstants.
        client = new OkHttpClient.Builder()
                .connectTimeout(SpellerConstants.CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(SpellerConstants.WRITE_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(SpellerConstants.READ_TIMEOUT, TimeUnit.SECONDS)
                .build();

        try {
            okhttp3.Request.Builder rBuilder;
            // The branches differ only in the verb method; the GET branch never attaches the body,
            // even when one was set.
            switch (method) {
                case GET:
                    if (headers == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("headers");
                    }
                    rBuilder = new okhttp3.Request.Builder();
                    rBuilder = rBuilder.headers(headers);
                    rBuilder = rBuilder.url(url);
                    rBuilder = rBuilder.tag(tag);
                    break;
                case POST:
                    if (headers == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("headers");
                    }
                    rBuilder = new okhttp3.Request.Builder();
                    rBuilder = rBuilder.headers(headers);
                    rBuilder = rBuilder.url(url);
                    rBuilder = rBuilder.post(getParam());
                    rBuilder = rBuilder.tag(tag);
                    break;
                case PUT:
                    if (headers == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("headers");
                    }
                    rBuilder = new okhttp3.Request.Builder();
                    rBuilder = rBuilder.headers(headers);
                    rBuilder = rBuilder.url(url);
                    rBuilder = rBuilder.put(getParam());
                    rBuilder = rBuilder.tag(tag);
                    break;
                case DELETE:
                    if (headers == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("headers");
                    }
                    rBuilder = new okhttp3.Request.Builder();
                    rBuilder = rBuilder.headers(headers);
                    rBuilder = rBuilder.url(url);
                    rBuilder = rBuilder.delete(getParam());
                    rBuilder = rBuilder.tag(tag);
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }

            // enqueue returns at once, so true means only that the call was queued; the outcome
            // arrives later on the callback.
            client.newCall(rBuilder.build()).enqueue(callback);
            return true;
        } catch (Exception e) {
            // Covers a missing headers or body as well as OkHttp builder errors such as an invalid
            // URL.
            Logger.e(e.getMessage());
            return false;
        }
    }

    /**
     * The unchecked cast to the inferred type parameter lets a checked exception such as
     * UnsupportedEncodingException leave addQueryParam without a throws clause. The exception is
     * rethrown unchanged, and the RuntimeException return type lets callers write "throw
     * rethrow(...)".
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
