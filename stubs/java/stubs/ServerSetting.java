package stubs;

import java.net.URI;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * The server setting (not part of the app): when the JVM system property {@code server.url} is set
 * (e.g. {@code http://127.0.0.1:8080/}), every request of the app's three HTTP clients goes to that
 * server with its own path and query, and the host it named travels in the {@code X-Original-Host}
 * header. When it is unset the code's own hosts stay.
 */
public final class ServerSetting {
    public static final String PROPERTY = "server.url";
    public static final String HOST_HEADER = "X-Original-Host";

    private ServerSetting() {
    }

    /** The server the setting names, or null when it is unset. */
    public static String serverUrl() {
        String url = System.getProperty(PROPERTY);
        return url == null || url.isEmpty() ? null : url;
    }

    /** The url sent to the setting's server with its path and query, or unchanged when unset. */
    public static String rewrite(String url) {
        String server = serverUrl();
        if (server == null || url == null) {
            return url;
        }
        URI uri = URI.create(url.trim().replace(" ", "%20"));
        URI base = URI.create(server);
        String path = uri.getRawPath() == null || uri.getRawPath().isEmpty() ? "/" : uri.getRawPath();
        return base.getScheme() + "://" + base.getRawAuthority() + path
                + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
    }

    /** The host the url names, to send in {@link #HOST_HEADER}. */
    public static String host(String url) {
        return URI.create(url.trim().replace(" ", "%20")).getHost();
    }

    /** An OkHttp interceptor that sends each request to the setting's server. */
    public static Interceptor interceptor() {
        return chain -> {
            Request request = chain.request();
            String server = serverUrl();
            if (server == null) {
                return chain.proceed(request);
            }
            HttpUrl target = HttpUrl.get(server);
            HttpUrl url = request.url().newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
            return chain.proceed(request.newBuilder().url(url).header(HOST_HEADER, request.url().host()).build());
        };
    }

}
