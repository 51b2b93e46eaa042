package com.umeng.socialize.shareboard;

/** Stand-in for Umeng share's SnsPlatform (service not available here): a share-board entry. */
public class SnsPlatform {
    public final String mShowWord;

    public SnsPlatform(String showWord) {
        this.mShowWord = showWord;
    }
}
