package com.umeng.socialize.bean;

/** Stand-in for Umeng share's SHARE_MEDIA (service not available here): the share targets. */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ
}
