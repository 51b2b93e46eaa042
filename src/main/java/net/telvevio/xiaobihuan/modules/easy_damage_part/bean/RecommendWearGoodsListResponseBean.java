/*
 * Response wrapper with an int status code, a message and a result holding one list of
 * EasyDamagePartBean. Nothing in the class assigns the fields, so they stay null or 0 unless a
 * reflective parser fills them.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.bean;

import java.util.List;

public class RecommendWearGoodsListResponseBean {
    private int code;
    private RecommendWearGoodsListResponseBean.ResultBean result;
    private String message;

    public int getCode() {
        return code;
    }

    public RecommendWearGoodsListResponseBean.ResultBean getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public static class ResultBean {
        private List<EasyDamagePartBean> list;

        public List<EasyDamagePartBean> getList() {
            return list;
        }
    }
}
