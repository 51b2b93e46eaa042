package net.telvevio.xiaobihuan.common.entity;

public class UploadImageBean {
    private String localPath;
    private String type;
    private String uploadId;

    public UploadImageBean(String uploadId, String localPath) {
        this.uploadId = uploadId;
        this.localPath = localPath;
    }

    public UploadImageBean(String uploadId, String localPath, String type) {
        this.uploadId = uploadId;
        this.localPath = localPath;
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public String getUploadId() {
        return uploadId;
    }
}
