/*
 * Sends GET and POST requests and file downloads asynchronously over a shared OkHttp client,
 * building a client for each call with this object's timeouts and a cookie jar backed by the
 * Apache cookie store. Results are posted to the main thread: onStart once the request is built,
 * then one onSuccess with the body as a string or with the file, or one onFailure for a bad URL, a
 * network error or a status of 300 or more.
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.cookie.BasicClientCookie;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stubs.ServerSetting;

/**
 * Stand-in for xUtils 2's HttpUtils (library not served): real HTTP over OkHttp, sent to the
 * server the {@link ServerSetting} names. Callbacks run on the Android main thread. Cookies live
 * in the cookie store of {@link #getHttpClient()}, as in the library, so the code can read and
 * hand them on.
 */
public class HttpUtils {
    private static final OkHttpClient BASE = new OkHttpClient.Builder().addInterceptor(ServerSetting.interceptor()).build();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * This Apache client only holds cookies and requests never go through it, so settings made on
     * it other than its cookie store change nothing, unlike the library, which sends with it.
     */
    private final DefaultHttpClient httpClient = new DefaultHttpClient();
    private int connTimeout;
    private int soTimeout;

    public HttpUtils() {
        this(15 * 1000);
    }

    public HttpUtils(int connTimeout) {
        this.connTimeout = connTimeout;
        this.soTimeout = connTimeout;
    }

    public HttpClient getHttpClient() {
        return httpClient;
    }

    public HttpUtils configCookieStore(CookieStore cookieStore) {
        httpClient.setCookieStore(cookieStore);
        return this;
    }

    public HttpUtils configTimeout(int timeout) {
        this.connTimeout = timeout;
        return this;
    }

    public HttpUtils configSoTimeout(int timeout) {
        this.soTimeout = timeout;
        return this;
    }

    public <T> void send(HttpMethod method, String url, RequestCallBack<T> callBack) {
        send(method, url, null, callBack);
    }

    /**
     * Returns nothing, unlike the library, whose send hands back a handler that can cancel the
     * request.
     */
    public <T> void send(HttpMethod method, String url, RequestParams params, final RequestCallBack<T> callBack) {
        Request request;
        try {
            request = build(method, url, params);
        } catch (IOException | RuntimeException e) {
            fail(callBack, new HttpException(e), e.getMessage());
            return;
        }
        start(callBack);
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callBack, new HttpException(e), e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.code() >= 300) {
                        fail(callBack, new HttpException(response.code(), response.message()), response.message());
                        return;
                    }
                    @SuppressWarnings("unchecked")
                    final T result = (T) response.body().string();
                    succeed(callBack, result);
                } finally {
                    response.close();
                }
            }
        });
    }

    /**
     * Downloads url into the file target. With autoResume an existing file is continued when the
     * server answers with a range; the callers pass autoRename false, so the file keeps its name.
     */
    public void download(String url, final String target, boolean autoResume, boolean autoRename,
                         final RequestCallBack<File> callBack) {
        // autoRename is ignored here, whereas the library, when it is true, renames the file from
        // the server's Content-Disposition header.
        final File file = new File(target);
        final long existing = autoResume && file.exists() ? file.length() : 0;
        Request.Builder builder;
        try {
            builder = new Request.Builder().url(url);
        } catch (RuntimeException e) {
            fail(callBack, new HttpException(e), e.getMessage());
            return;
        }
        if (existing > 0) {
            builder.header("Range", "bytes=" + existing + "-");
        }
        start(callBack);
        client().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callBack, new HttpException(e), e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response.code() == 416 && existing > 0) {
                        succeed(callBack, file);
                        return;
                    }
                    if (response.code() >= 300) {
                        fail(callBack, new HttpException(response.code(), response.message()), response.message());
                        return;
                    }
                    File parent = file.getParentFile();
                    if (parent != null) {
                        parent.mkdirs();
                    }
                    boolean append = response.code() == 206;
                    final long total = response.body().contentLength() + (append ? existing : 0);
                    long current = append ? existing : 0;
                    try (InputStream in = response.body().byteStream();
                         OutputStream out = new FileOutputStream(file, append)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            current += n;
                        }
                    }
                    // onLoading is posted only once, after the whole body is written, whereas the
                    // library reports progress repeatedly while the download runs; send never
                    // calls it.
                    final long done = current;
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onLoading(total, done, false);
                        }
                    });
                    succeed(callBack, file);
                } catch (IOException e) {
                    fail(callBack, new HttpException(e), e.getMessage());
                } finally {
                    response.close();
                }
            }
        });
    }

    private Request build(HttpMethod method, String url, RequestParams params) throws IOException {
        String full = params == null ? url : params.appendQuery(url);
        Request.Builder builder = new Request.Builder().url(full);
        if (method == HttpMethod.POST) {
            builder.post(params == null ? RequestBody.create(null, new byte[0]) : params.body());
        }
        return builder.build();
    }

    private OkHttpClient client() {
        return BASE.newBuilder()
                .connectTimeout(connTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(soTimeout, TimeUnit.MILLISECONDS)
                .cookieJar(new StoreCookieJar())
                .build();
    }

    private static void start(final RequestCallBack<?> callBack) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callBack.onStart();
            }
        });
    }

    private static <T> void succeed(final RequestCallBack<T> callBack, final T result) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess(new ResponseInfo<T>(result));
            }
        });
    }

    private static void fail(final RequestCallBack<?> callBack, final HttpException error, final String msg) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(error, msg);
            }
        });
    }

    /** Keeps OkHttp's cookies in the cookie store of the Apache client the code reads. */
    private class StoreCookieJar implements CookieJar {
        @Override
        public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            CookieStore store = httpClient.getCookieStore();
            for (Cookie cookie : cookies) {
                BasicClientCookie stored = new BasicClientCookie(cookie.name(), cookie.value());
                stored.setDomain(cookie.domain());
                stored.setPath(cookie.path());
                stored.setSecure(cookie.secure());
                if (cookie.persistent()) {
                    stored.setExpiryDate(new Date(cookie.expiresAt()));
                }
                store.addCookie(stored);
            }
        }

        @Override
        public List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> result = new ArrayList<>();
            Date now = new Date();
            for (org.apache.http.cookie.Cookie stored : httpClient.getCookieStore().getCookies()) {
                String domain = stored.getDomain() == null ? url.host() : stored.getDomain().replaceFirst("^\\.", "");
                String path = stored.getPath() == null ? "/" : stored.getPath();
                if (stored.isExpired(now) || !(url.host().equals(domain) || url.host().endsWith("." + domain))
                        || !url.encodedPath().startsWith(path)) {
                    continue;
                }
                result.add(new Cookie.Builder().name(stored.getName()).value(stored.getValue())
                        .domain(url.host()).path(path).build());
            }
            return result;
        }
    }
}
