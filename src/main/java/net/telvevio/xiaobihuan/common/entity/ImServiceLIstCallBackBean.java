/*
 * Reply holding an int code and a list of IMServiceBean; unlike GenericListEntity, it has no
 * message field.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.util.List;

public class ImServiceLIstCallBackBean {
    private int code;
    private List<IMServiceBean> result;

    public int getCode() {
        return code;
    }

    public List<IMServiceBean> getResult() {
        return result;
    }
}
