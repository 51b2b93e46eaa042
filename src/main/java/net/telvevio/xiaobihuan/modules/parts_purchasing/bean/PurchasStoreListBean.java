package net.telvevio.xiaobihuan.modules.parts_purchasing.bean;

public class PurchasStoreListBean {
    private String store_id;
    private String store_name;

    public String getStore_id() {
        return store_id;
    }

    public String getStore_name() {
        return store_name;
    }
}
