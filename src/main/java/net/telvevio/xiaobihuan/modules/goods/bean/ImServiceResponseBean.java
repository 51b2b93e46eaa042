/*
 * Reply with a code, a message and a list of CustomerServiceEntity; the contact-shop handler opens
 * chat with the first entry when code is 1000.
 */
package net.telvevio.xiaobihuan.modules.goods.bean;

import java.util.List;
import net.telvevio.xiaobihuan.common.entity.CustomerServiceEntity;

public class ImServiceResponseBean {
    private int code;
    private List<CustomerServiceEntity> result;
    private String message;

    public int getCode() {
        return code;
    }

    public List<CustomerServiceEntity> getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
