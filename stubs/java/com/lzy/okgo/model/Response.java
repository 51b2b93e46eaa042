package com.lzy.okgo.model;

/**
 * Stand-in for OkGo 3's Response (library not served): the converted body of a request; a
 * failed request has none.
 */
public final class Response<T> {
    private final T body;

    private Response(T body) {
        this.body = body;
    }

    public static <T> Response<T> success(T body) {
        return new Response<>(body);
    }

    public static <T> Response<T> error(Throwable exception) {
        return new Response<>(null);
    }

    public T body() {
        return body;
    }
}
