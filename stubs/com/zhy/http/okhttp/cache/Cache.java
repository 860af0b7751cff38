package com.zhy.http.okhttp.cache;

import com.zhy.http.okhttp.request.OkHttpRequest;

/** Replaces okhttputils' cache hook: a callback that can answer a request from its own store. */
public interface Cache<T> {
    void setRequest(OkHttpRequest request);

    boolean hasCache();

    T getCacheResponse();

    void setCacheResponse(T response);
}
