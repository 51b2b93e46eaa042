package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import stubs.ServerSetting;

/**
 * Stand-in for OkGo 3's base Request (library not served). execute sends the request over
 * OkHttp to the server the {@link ServerSetting} names; as in OkGo, a 404 or 5xx answer or a
 * failed conversion reaches onError, any other answer is converted by the callback and reaches
 * onSuccess, both on the Android main thread.
 */
@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .addInterceptor(ServerSetting.interceptor())
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String url;
    protected final HttpParams params = new HttpParams();
    protected Object tag;

    protected Request(String url) {
        this.url = url;
    }

    protected String url() {
        return url;
    }

    protected abstract okhttp3.Request generateRequest();

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    public R params(String key, int value) {
        params.put(key, String.valueOf(value));
        return (R) this;
    }

    public R params(String key, float value) {
        params.put(key, String.valueOf(value));
        return (R) this;
    }

    /**
     * The callback's own type decides the body's type (it converts the response), so a request
     * built without a type argument takes any callback.
     */
    public <C> void execute(final Callback<C> callback) {
        okhttp3.Request request;
        try {
            request = generateRequest();
        } catch (RuntimeException e) {
            post(callback, Response.<C>error(e), false);
            return;
        }
        CLIENT.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                post(callback, Response.<C>error(e), false);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    if (response.code() == 404 || response.code() >= 500) {
                        post(callback, Response.<C>error(new IOException("HTTP " + response.code())), false);
                        return;
                    }
                    post(callback, Response.success(callback.convertResponse(response)), true);
                } catch (Throwable e) {
                    post(callback, Response.<C>error(e), false);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static <T> void post(final Callback<T> callback, final Response<T> response, final boolean success) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
            }
        });
    }
}
