/*
 * Holds a read-only pair of an IM user name and nickname.
 */
package net.telvevio.xiaobihuan.modules.enquiry.bean;

public class ImStoreInfoBean {
    private String im_username;
    private String im_nickname;

    public String getIm_username() {
        return im_username;
    }

    public String getIm_nickname() {
        return im_nickname;
    }
}
