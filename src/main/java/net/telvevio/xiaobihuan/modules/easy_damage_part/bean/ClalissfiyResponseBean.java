/*
 * Response envelope with an integer code, a message and a result that wraps a list of ClassfiyBean
 * entries. Result and list stay null unless filled from outside, so callers check result before
 * calling getList.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.bean;

import java.util.List;

public class ClalissfiyResponseBean {
    private int code;
    private ClalissfiyResponseBean.ResultBean result;
    private String message;

    public int getCode() {
        return code;
    }

    public ClalissfiyResponseBean.ResultBean getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public static class ResultBean {
        private List<ClassfiyBean> list;

        public List<ClassfiyBean> getList() {
            return list;
        }
    }
}
