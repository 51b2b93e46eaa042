/*
 * Models a store list response: a code, a message and a result with an is_barter string, a
 * rel_store_ids string and a list of PurchasStoreListBean.
 */
package net.telvevio.xiaobihuan.modules.parts_purchasing.bean;

import java.util.List;

public class PurchasStoreBean {
    private int code;
    private PurchasStoreBean.ResultBean result;
    private String message;

    public int getCode() {
        return code;
    }

    public PurchasStoreBean.ResultBean getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public static class ResultBean {
        private String is_barter;
        /**
         * Holds all ids in one String as received; this class does not split it.
         */
        private String rel_store_ids;
        private List<PurchasStoreListBean> list;

        public String getIs_barter() {
            return is_barter;
        }

        public String getRel_store_ids() {
            return rel_store_ids;
        }

        public List<PurchasStoreListBean> getList() {
            return list;
        }
    }
}
