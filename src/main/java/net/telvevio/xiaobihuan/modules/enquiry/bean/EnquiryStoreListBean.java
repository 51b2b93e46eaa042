/*
 * Holds a store's name and id, read-only. It implements Serializable so it can be passed in an
 * Intent or Bundle extra.
 */
package net.telvevio.xiaobihuan.modules.enquiry.bean;

import java.io.Serializable;

public class EnquiryStoreListBean implements Serializable {
    private String store_name;
    private String store_id;

    public String getStore_name() {
        return store_name;
    }

    public String getStore_id() {
        return store_id;
    }
}
