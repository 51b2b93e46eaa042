/*
 * Picture entry that never changes once built, since it has no setters for its upload id, local
 * path or type.
 */
package net.telvevio.xiaobihuan.common.entity;

public class UploadImageBean {
    private String localPath;
    private String type;
    private String uploadId;

    /** An uploaded picture; the grid's "add" tile is made with the three-argument form. */
    public UploadImageBean(String uploadId, String localPath) {
        this.uploadId = uploadId;
        this.localPath = localPath;
        this.type = "image";
    }

    /**
     * Stores type exactly as given, null included, so getType() can return something other than
     * "image".
     */
    public UploadImageBean(String uploadId, String localPath, String type) {
        this.uploadId = uploadId;
        this.localPath = localPath;
        this.type = type;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getType() {
        return type;
    }

    public String getUploadId() {
        return uploadId;
    }
}
