/*
 * Collects query and body parameters in the order they are added, then turns them into a query
 * string (appendQuery) and a body (body()): a url-encoded form, or multipart once a stream is
 * added.
 */
package com.lidroid.xutils.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Stand-in for xUtils 2's RequestParams (library not served): the query-string and body
 * parameters of one request. Body parameters go as a url-encoded form, or as multipart form data
 * once a stream is added.
 */
public class RequestParams {
    private final Charset charset;
    private final List<String[]> queryParams = new ArrayList<>();
    private final List<String[]> bodyParams = new ArrayList<>();
    private final List<Object[]> streamParams = new ArrayList<>();

    public RequestParams() {
        this("UTF-8");
    }

    public RequestParams(String charsetName) {
        this.charset = Charset.forName(charsetName);
    }

    public void addQueryStringParameter(String name, String value) {
        queryParams.add(new String[]{name, value});
    }

    public void addBodyParameter(String name, String value) {
        bodyParams.add(new String[]{name, value});
    }

    public void addBodyParameter(String name, InputStream stream, long length, String fileName, String mimeType) {
        // length is ignored here, unlike in the library; body() reads the whole stream into memory
        // and closes it.
        streamParams.add(new Object[]{name, stream, fileName, mimeType});
    }

    /** The url with the query-string parameters appended (used by HttpUtils). */
    public String appendQuery(String url) throws IOException {
        if (queryParams.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url).append(url.contains("?") ? "&" : "?");
        for (int i = 0; i < queryParams.size(); i++) {
            String[] p = queryParams.get(i);
            if (i > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(p[0], charset.name())).append('=')
                    .append(URLEncoder.encode(p[1] == null ? "" : p[1], charset.name()));
        }
        return sb.toString();
    }

    /** The request body made of the body parameters (used by HttpUtils). */
    public RequestBody body() throws IOException {
        if (streamParams.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder(charset);
            for (String[] p : bodyParams) {
                form.add(p[0], p[1] == null ? "" : p[1]);
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (String[] p : bodyParams) {
            multipart.addFormDataPart(p[0], p[1] == null ? "" : p[1]);
        }
        for (Object[] p : streamParams) {
            MediaType type = MediaType.parse(p[3] == null ? "application/octet-stream" : (String) p[3]);
            multipart.addFormDataPart((String) p[0], (String) p[2], RequestBody.create(type, readAll((InputStream) p[1])));
        }
        return multipart.build();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
