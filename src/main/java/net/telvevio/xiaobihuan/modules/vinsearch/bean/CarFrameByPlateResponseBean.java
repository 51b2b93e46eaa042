/*
 * Holds a status code and a nested result whose one field is a VIN. Result stays null unless
 * something fills it, so check it before calling getVin.
 */
package net.telvevio.xiaobihuan.modules.vinsearch.bean;

public class CarFrameByPlateResponseBean {
    private int code;
    private CarFrameByPlateResponseBean.ResultBean result;

    public int getCode() {
        return code;
    }

    public CarFrameByPlateResponseBean.ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String vin;

        public String getVin() {
            return vin;
        }
    }
}
