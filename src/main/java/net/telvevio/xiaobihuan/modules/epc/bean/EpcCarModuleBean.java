package net.telvevio.xiaobihuan.modules.epc.bean;

public class EpcCarModuleBean {

    public static class ResultBean {
    }
}
