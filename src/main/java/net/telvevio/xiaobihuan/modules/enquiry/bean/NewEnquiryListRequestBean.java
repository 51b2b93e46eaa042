/*
 * Holds the response for a list of enquiries: a code, a message and a result page of
 * EnquiryMiniBean entries.
 */
package net.telvevio.xiaobihuan.modules.enquiry.bean;

import java.util.List;
import net.telvevio.xiaobihuan.common.entity.EnquiryMiniBean;

public class NewEnquiryListRequestBean {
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
        /**
         * The total count arrives as a String, kept apart from the list, so it has to be parsed
         * before it is compared with getList().size().
         */
        private String list_cnt;
        private List<EnquiryMiniBean> list;

        public String getList_cnt() {
            return list_cnt;
        }

        public List<EnquiryMiniBean> getList() {
            return list;
        }
    }
}
