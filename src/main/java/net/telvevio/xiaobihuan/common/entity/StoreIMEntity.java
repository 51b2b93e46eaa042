/*
 * Read-only holder of one IM user name, which is null until filled from outside.
 */
package net.telvevio.xiaobihuan.common.entity;

public class StoreIMEntity {
    private String im_username;

    public String getIm_username() {
        return im_username;
    }
}
