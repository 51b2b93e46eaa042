/*
 * Holds a response with a code, a message and a result that has an int areaCount and a single
 * area_ids string. Nothing here checks that the count matches the ids.
 */
package net.telvevio.xiaobihuan.modules.epc.bean;

public class AreaCountResponseBean {
    private int code;
    private String message;
    private AreaCountResponseBean.ResultBean result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public AreaCountResponseBean.ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private int areaCount;
        private String area_ids;

        public int getAreaCount() {
            return areaCount;
        }

        public String getArea_ids() {
            return area_ids;
        }
    }
}
