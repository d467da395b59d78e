/*
 * Stand-in for OkGo's Request (com.lzy.okgo.request.base): url, tag, params and headers of one
 * call, sent through OkGo's OkHttpClient. A call that fails in transport is sent again up to
 * retryCount times; callbacks (but convertResponse) run on the main thread; cancelled calls
 * report nothing.
 */
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Headers;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    protected String url;
    protected Object tag;
    protected int retryCount;
    protected final HttpParams params = new HttpParams();
    protected final LinkedHashMap<String, String> headers = new LinkedHashMap<>();

    public Request(String url) {
        this.url = url;
        this.retryCount = OkGo.getInstance().getRetryCount();
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    protected Headers buildHeaders() {
        Headers.Builder b = new Headers.Builder();
        for (Map.Entry<String, String> e : headers.entrySet()) b.add(e.getKey(), e.getValue());
        return b.build();
    }

    /** The OkHttp request this call sends. */
    public abstract okhttp3.Request generateRequest();

    /** Sends the request; the callback's type is not checked against T (callers pass raw requests). */
    public void execute(Callback callback) {
        final Callback<T> cb = (Callback<T>) callback;
        // onStart runs on the calling thread here; OkGo posts it to the main thread.
        cb.onStart(this);
        Call call = OkGo.getInstance().getOkHttpClient().newCall(generateRequest());
        send(call, cb, 0);
    }

    private void send(final Call call, final Callback<T> cb, final int tries) {
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                if (c.isCanceled()) return;
                // Every transport failure is retried here; OkGo retries only socket timeouts.
                if (tries < retryCount) {
                    send(c.clone(), cb, tries + 1);
                    return;
                }
                deliver(c, cb, Response.<T>error(null, e));
            }

            @Override
            public void onResponse(Call c, okhttp3.Response raw) {
                Response<T> result;
                try {
                    // Any status outside 200 to 299 becomes an error here; OkGo treats only 404
                    // and 5xx that way and passes other codes to convertResponse.
                    if (!raw.isSuccessful()) {
                        result = Response.error(raw, new IOException("HTTP " + raw.code() + " " + raw.message()));
                    } else {
                        result = Response.success(cb.convertResponse(raw), raw);
                    }
                } catch (Throwable t) {
                    result = Response.error(raw, t);
                } finally {
                    raw.close();
                }
                deliver(c, cb, result);
            }
        });
    }

    private void deliver(final Call call, final Callback<T> cb, final Response<T> response) {
        OkGo.getInstance().runOnMain(() -> {
            if (call.isCanceled()) return;
            if (response.isSuccessful()) {
                cb.onSuccess(response);
            } else {
                cb.onError(response);
            }
            cb.onFinish();
        });
    }
}
