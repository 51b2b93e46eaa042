package net.telvevio.xiaobihuan.modules.vinsearch.bean;

public class CarFrameByPlateResponseBean {

    public static class ResultBean {
    }
}
