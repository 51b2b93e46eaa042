/*
 * Has the same response shape as PurchasStoreBean without rel_store_ids: a code, a message and a
 * result with a PurchasStoreListBean list and an is_barter string. The two are separate types, so
 * neither can be assigned to the other.
 */
package net.telvevio.xiaobihuan.modules.parts_purchasing.bean;

import java.util.List;

public class PurchasStoreBeanNew {
    private int code;
    private ResultBean result;
    private String message;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public static class ResultBean {
        private List<PurchasStoreListBean> list;
        private String is_barter;

        public List<PurchasStoreListBean> getList() {
            return list;
        }

        public String getIs_barter() {
            return is_barter;
        }
    }
}
