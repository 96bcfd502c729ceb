package com.zhy.http.okhttp.callback;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Stand-in for OkHttpUtils' request callback, made an okhttp3.Callback so a plain OkHttp call can
 * take it: the response runs through parseNetworkResponse on the call's thread, then the result
 * goes to onResponse, or the error to onError, on the main thread.
 */
public abstract class Callback<T> implements okhttp3.Callback {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public abstract T parseNetworkResponse(Response response) throws Exception;

    public abstract void onResponse(T response);

    public abstract void onError(Call call, Exception e);

    @Override
    public void onResponse(final Call call, Response response) {
        try {
            final T result = parseNetworkResponse(response);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    onResponse(result);
                }
            });
        } catch (final Exception e) {
            postError(call, e);
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        postError(call, e);
    }

    private void postError(final Call call, final Exception e) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                onError(call, e);
            }
        });
    }
}
