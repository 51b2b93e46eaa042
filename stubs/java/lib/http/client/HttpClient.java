package lib.http.client;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpParams;

/**
 * Stand-in for the lib.http.client request helper (library not served): a POST request built
 * from named parameters and sent through OkGo, so the callback gets OkGo's Response.
 */
public class HttpClient {
    private final String url;
    private final HttpParams params = new HttpParams();

    private HttpClient(String url) {
        this.url = url;
    }

    public static HttpClient newRequest(String url) {
        return new HttpClient(url);
    }

    public HttpClient params(String key, String value) {
        params.put(key, value);
        return this;
    }

    public <T> void execute(Callback<T> callback) {
        OkGo.<T>post(url).params(params).execute(callback);
    }
}
