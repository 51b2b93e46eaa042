/*
 * Serializable holder of one image URL; the field is public, so it can be read or written directly
 * as well as through the accessors.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.io.Serializable;

public class BeanChatImage implements Serializable {
    public String netImageUrl;

    public String getNetImageUrl() {
        return netImageUrl;
    }

    public void setNetImageUrl(String netImageUrl) {
        this.netImageUrl = netImageUrl;
    }
}
