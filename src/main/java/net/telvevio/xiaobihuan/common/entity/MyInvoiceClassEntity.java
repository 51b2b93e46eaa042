/*
 * Pairs an array of invclass strings with a list of nested MyInvoiceList entries, each holding an
 * inv_id, inv_title and inv_content.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.util.List;

public class MyInvoiceClassEntity {
    private String[] invclass_list;
    private List<MyInvoiceList> invoice_list;

    /**
     * Returns the array itself, so writing into it changes this object's state.
     */
    public String[] getInvclass_list() {
        return invclass_list;
    }

    public List<MyInvoiceList> getInvoice_list() {
        return invoice_list;
    }

    public static class MyInvoiceList {
        private String inv_content;
        private String inv_id;
        private String inv_title;

        public String getInv_content() {
            return inv_content;
        }

        public String getInv_id() {
            return inv_id;
        }

        public String getInv_title() {
            return inv_title;
        }
    }
}
