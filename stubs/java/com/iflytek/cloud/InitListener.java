package com.iflytek.cloud;

/** Stand-in for iFlytek speech's InitListener (service not available here). */
public interface InitListener {
    void onInit(int code);
}
