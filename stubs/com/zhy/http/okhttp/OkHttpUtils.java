package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.request.OkHttpRequest;

import okhttp3.OkHttpClient;

/**
 * Replaces the okhttputils library over OkHttp: {@code post().url(..).addParams(..).build()} makes
 * a form POST that {@code execute(callback)} sends off the main thread, answering on it.
 */
public class OkHttpUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static Handler mainHandler;

    public static OkHttpRequest post() {
        return new OkHttpRequest();
    }

    public static OkHttpClient getOkHttpClient() {
        return CLIENT;
    }

    public static void runOnMain(Runnable runnable) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(runnable);
    }
}
