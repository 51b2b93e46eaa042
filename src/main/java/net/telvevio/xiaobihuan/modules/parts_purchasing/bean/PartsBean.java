/*
 * Carries a code and a result holding a list of EpcPartBean from the epc module; the list is null,
 * not empty, if it was absent.
 */
package net.telvevio.xiaobihuan.modules.parts_purchasing.bean;

import java.util.List;
import net.telvevio.xiaobihuan.modules.epc.bean.EpcPartBean;

public class PartsBean {
    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<EpcPartBean> list;

        public List<EpcPartBean> getList() {
            return list;
        }
    }
}
