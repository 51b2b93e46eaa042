/*
 * Wraps a code, a message and a result holding a list of MessageBean. getList returns null, not an
 * empty list, when the list was absent.
 */
package net.telvevio.xiaobihuan.modules.notify.bean;

import java.util.List;

public class MessageResponseBean {
    private int code;
    private String message;
    private MessageResponseBean.ResultBean result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public MessageResponseBean.ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<MessageBean> list;

        public List<MessageBean> getList() {
            return list;
        }
    }
}
