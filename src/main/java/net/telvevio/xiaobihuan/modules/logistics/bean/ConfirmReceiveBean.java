/*
 * Carries a response code and a result whose single flag, operate, is read through isOperate and
 * is false when absent.
 */
package net.telvevio.xiaobihuan.modules.logistics.bean;

public class ConfirmReceiveBean {
    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private boolean operate;

        public boolean isOperate() {
            return operate;
        }
    }
}
