package net.telvevio.xiaobihuan.common.net.response;

/**
 * Reply of the shop server: a numeric code (1000 means success), a message and the result.
 */
public class PhpHttpResponse<T> {

    private int code;
    private String message;
    private T result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getResult() {
        return result;
    }
}
