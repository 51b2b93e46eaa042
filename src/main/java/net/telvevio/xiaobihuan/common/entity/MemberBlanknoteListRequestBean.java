/*
 * Models a full reply: a code, a message and a ResultBean whose blanknote holds blanknote_list of
 * BlanknoteMiniBean. Reaching the list takes getResult().getBlanknote().getBlanknote_list(), and
 * any step can return null, so each step needs a check.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.util.List;

public class MemberBlanknoteListRequestBean {
    private int code;
    private String message;
    private MemberBlanknoteListRequestBean.ResultBean result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public MemberBlanknoteListRequestBean.ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private MemberBlanknoteListRequestBean.ResultBean.BlanknoteBean blanknote;

        public MemberBlanknoteListRequestBean.ResultBean.BlanknoteBean getBlanknote() {
            return blanknote;
        }

        public static class BlanknoteBean {
            private List<BlanknoteMiniBean> blanknote_list;

            public List<BlanknoteMiniBean> getBlanknote_list() {
                return blanknote_list;
            }
        }
    }
}
