package net.telvevio.xiaobihuan.modules.parts_purchasing.bean;

public class UploadImageResposeBean {
    private int code;
    private ImageResposeBean result;

    public int getCode() {
        return code;
    }

    public ImageResposeBean getResult() {
        return result;
    }
}
