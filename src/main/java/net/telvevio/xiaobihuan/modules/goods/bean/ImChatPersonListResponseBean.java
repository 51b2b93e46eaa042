/*
 * Reply holding a status code, a message and a list of chat contacts, each with an IM username,
 * avatar and nickname. All members are read-only through getters.
 */
package net.telvevio.xiaobihuan.modules.goods.bean;

import java.util.List;

public class ImChatPersonListResponseBean {
    private int code;
    private List<ImChatPersonListResponseBean.ResultBean> result;
    private String message;

    public int getCode() {
        return code;
    }

    public List<ImChatPersonListResponseBean.ResultBean> getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    /**
     * One contact entry; its three fields have no setters.
     */
    public static class ResultBean {
        private String im_username;
        private String im_avatar;
        private String im_nickname;

        public String getIm_username() {
            return im_username;
        }

        public String getIm_avatar() {
            return im_avatar;
        }

        public String getIm_nickname() {
            return im_nickname;
        }
    }
}
