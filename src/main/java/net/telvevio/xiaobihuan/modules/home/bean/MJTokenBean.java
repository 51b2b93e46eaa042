package net.telvevio.xiaobihuan.modules.home.bean;

public class MJTokenBean {
    private int code;
    private String result;

    public int getCode() {
        return code;
    }

    public String getResult() {
        return result;
    }
}
