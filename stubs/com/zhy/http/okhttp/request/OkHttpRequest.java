package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.cache.Cache;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;
import okio.ByteString;

/**
 * Replaces okhttputils' form POST request. A callback that is also a {@link Cache} is handed the
 * request; it answers when it has a cached answer, and otherwise stores the fresh one.
 */
public class OkHttpRequest {
    private String url;
    private final Map<String, String> params = new LinkedHashMap<>();

    public OkHttpRequest url(String url) {
        this.url = url;
        return this;
    }

    public OkHttpRequest addParams(String key, String value) {
        params.put(key, value);
        return this;
    }

    public OkHttpRequest build() {
        return this;
    }

    /** A cache key for this request: the MD5 of its URL and parameters, as lower-case hex. */
    public String getKey() {
        return ByteString.encodeUtf8(url + params).md5().hex();
    }

    @SuppressWarnings("unchecked")
    public <T> void execute(Callback<T> callback) {
        Cache<T> cache = callback instanceof Cache ? (Cache<T>) callback : null;
        if (cache != null) {
            cache.setRequest(this);
            if (cache.hasCache()) {
                T cached = cache.getCacheResponse();
                OkHttpUtils.runOnMain(() -> callback.onResponse(cached, 0));
                return;
            }
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            form.add(param.getKey(), param.getValue());
        }
        Request request = new Request.Builder().url(url).post(form.build()).build();
        OkHttpUtils.getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                OkHttpUtils.runOnMain(() -> callback.onError(call, e, 0));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response answer = response) {
                    if (!answer.isSuccessful()) {
                        throw new IOException("request failed with code " + answer.code());
                    }
                    T result = callback.parseNetworkResponse(answer, 0);
                    if (cache != null) {
                        cache.setCacheResponse(result);
                    }
                    OkHttpUtils.runOnMain(() -> callback.onResponse(result, 0));
                } catch (Exception e) {
                    OkHttpUtils.runOnMain(() -> callback.onError(call, e, 0));
                }
            }
        });
    }
}
