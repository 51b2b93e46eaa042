/*
 * Holds a response with a code, a message, an access_token, and a result wrapping one InfoCarBean
 * as info. The token sits next to the code, not inside the result.
 */
package net.telvevio.xiaobihuan.modules.epc.bean;

public class EpcCarModuleBean {
    private int code;
    private EpcCarModuleBean.ResultBean result;
    private String message;
    private String access_token;

    public int getCode() {
        return code;
    }

    public EpcCarModuleBean.ResultBean getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public String getAccess_token() {
        return access_token;
    }

    public static class ResultBean {
        private InfoCarBean info;

        public InfoCarBean getInfo() {
            return info;
        }
    }
}
