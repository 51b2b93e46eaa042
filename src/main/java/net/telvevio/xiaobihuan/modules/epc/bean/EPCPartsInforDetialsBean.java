package net.telvevio.xiaobihuan.modules.epc.bean;

public class EPCPartsInforDetialsBean {

    public static class ResultBean {

        public static class PartReplaceBean {
        }
    }
}
