/*
 * Holds an attachId and a state String, both read through getters only.
 */
package net.telvevio.xiaobihuan.common.entity;

public class NewUploadImageBean {
    private String attachId;
    private String state;

    public String getAttachId() {
        return attachId;
    }

    public String getState() {
        return state;
    }
}
