/*
 * Turns a RequestItem into a RequestBuilder call. It chooses whether the item's parameters become
 * a query string or a JSON body, adds headers, then fires the asynchronous request.
 */
package app.http;

import app.speller.config.SpellerConstants.HttpMethod;
import com.calvafen.common.utils.Logger;
import app.model.RequestItem;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Callback;

import org.json.JSONException;
import org.json.JSONObject;

public final class RequestExecutor {
    public final void httpRequest(RequestItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        String url = item.getReqCall() + "";
        HttpMethod method = item.getReqType();
        Callback cb = item.getCbm();
        // Throws NullPointerException before any builder is made if the item has no callback.
        Intrinsics.checkNotNull(cb);
        RequestBuilder builder = new RequestBuilder(url, method, cb, item.getReqTag());
        try {
            if (item.getParam()) {
                // An empty map still yields a body: the call name keyed to an empty object, so
                // reqCall "check" sends {"check":{}}.
                if (item.getReqParam().isEmpty()) {
                    JSONObject body = new JSONObject();
                    body.put(item.getReqCall(), new JSONObject());
                    builder.addParam(body.toString());
                } else if (item.getReqType() == HttpMethod.GET) {
                    builder.addQueryParam(item.getReqParam());
                } else {
                    builder.addParams(item.getReqParam());
                }
            }
            builder.addHeaders(item.getReqHeader());
            // The boolean result is discarded, so failures appear only in the log.
            builder.request();
        } catch (JSONException e) {
            Logger.d("#2:" + e.getMessage());
            e.printStackTrace();
        }
    }
}
