package net.telvevio.xiaobihuan.common.net.response;

/**
 * Reply of the car-data server: a text code ("000000" means success), a message and the data.
 */
public class JavaHttpResponse<T> {

    private String code;
    private String message;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
