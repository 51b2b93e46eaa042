package com.hyphenate;

/** Stand-in for the Hyphenate IM SDK's EMCallBack (service not available here). */
public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
