package com.hyphenate.exceptions;

/** Stand-in for the Hyphenate IM SDK's HyphenateException (service not available here). */
public class HyphenateException extends Exception {
    public HyphenateException(String message) {
        super(message);
    }
}
