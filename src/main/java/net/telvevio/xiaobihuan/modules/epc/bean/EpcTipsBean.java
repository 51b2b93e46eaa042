/*
 * Holds only an empty nested ResultBean and no fields of its own.
 */
package net.telvevio.xiaobihuan.modules.epc.bean;

public class EpcTipsBean {

    public static class ResultBean {
    }
}
