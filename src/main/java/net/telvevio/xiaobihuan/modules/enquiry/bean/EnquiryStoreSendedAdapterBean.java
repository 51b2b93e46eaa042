/*
 * Keeps only the store name, copied from an EnquiryStoreListBean when built; the store id is not
 * carried over.
 */
package net.telvevio.xiaobihuan.modules.enquiry.bean;

public class EnquiryStoreSendedAdapterBean {
    private String store_name;

    public String getStore_name() {
        return store_name;
    }
    public EnquiryStoreSendedAdapterBean(EnquiryStoreListBean bean) {
        this.store_name = bean.getStore_name();
    }
}
