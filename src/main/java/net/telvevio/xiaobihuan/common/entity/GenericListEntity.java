package net.telvevio.xiaobihuan.common.entity;

import java.util.List;

/**
 * Reply of the shop server whose result is a list: a code (1000 means success), a message and
 * the rows, which gson parses into the type argument.
 */
public class GenericListEntity<T> {
    private int code;
    private String message;
    private List<T> result;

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

    public List<T> getResult() {
        return result;
    }

    public void setResult(List<T> result) {
        this.result = result;
    }
}
