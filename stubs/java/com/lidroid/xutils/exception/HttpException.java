package com.lidroid.xutils.exception;

/**
 * Stand-in for xUtils 2's HttpException (library not served): the error a request ends with,
 * carrying the HTTP status code (0 for a network failure).
 */
public class HttpException extends Exception {
    private int exceptionCode;

    public HttpException(int exceptionCode, String detailMessage) {
        super(detailMessage);
        this.exceptionCode = exceptionCode;
    }

    public HttpException(Throwable cause) {
        super(cause);
    }

    public int getExceptionCode() {
        return exceptionCode;
    }
}
