package net.telvevio.xiaobihuan.common.entity;

/**
 * Reply of the shop server: a code (1000 means success), a message and the result, which gson
 * parses into the type argument.
 */
public class GenericEntity<T> {
    private int code;
    private String message;
    private T result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
