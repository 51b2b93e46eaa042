/*
 * Response holder with an int code, a message and a nested result carrying one int goods count.
 */
package net.telvevio.xiaobihuan.common.entity;

public class CarAddResponBean {
    private int code;
    private String message;
    /**
     * Null when unset, so check it before calling getGoodscnt.
     */
    private CarAddResponBean.ResultBean result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public CarAddResponBean.ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private int goodscnt;

        public int getGoodscnt() {
            return goodscnt;
        }
    }
}
