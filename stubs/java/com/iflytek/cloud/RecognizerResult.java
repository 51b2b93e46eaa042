package com.iflytek.cloud;

/** Stand-in for iFlytek speech's RecognizerResult (service not available here). */
public class RecognizerResult {
    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
