/*
 * Pairs a numeric response code with a single AddressListBean result.
 */
package net.telvevio.xiaobihuan.modules.enquiry.bean;

public class AddressBean {
    private int code;
    private AddressListBean result;

    public int getCode() {
        return code;
    }

    public AddressListBean getResult() {
        return result;
    }
}
