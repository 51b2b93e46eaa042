/*
 * Carries a response code and a result with one string, map_url, which is null when that field was
 * not filled.
 */
package net.telvevio.xiaobihuan.modules.logistics.bean;

public class LogisticsMapBean {
    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String map_url;

        public String getMap_url() {
            return map_url;
        }
    }
}
