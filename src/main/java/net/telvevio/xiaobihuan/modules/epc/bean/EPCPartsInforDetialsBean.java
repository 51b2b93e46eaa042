/*
 * Holds a response with a code and a message whose result is a list of part entries, each with
 * price, main, stdPartName and comment as text. Reaching the entries means checking both
 * getResult() and getList() for null.
 */
package net.telvevio.xiaobihuan.modules.epc.bean;

import java.util.List;

public class EPCPartsInforDetialsBean {
    private int code;
    private EPCPartsInforDetialsBean.ResultBean result;
    private String message;

    public int getCode() {
        return code;
    }

    public EPCPartsInforDetialsBean.ResultBean getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public static class ResultBean {
        private List<EPCPartsInforDetialsBean.ResultBean.PartReplaceBean> list;

        public List<EPCPartsInforDetialsBean.ResultBean.PartReplaceBean> getList() {
            return list;
        }

        public static class PartReplaceBean {
            private String price;
            private String main;
            private String stdPartName;
            private String comment;

            public String getPrice() {
                return price;
            }

            public String getMain() {
                return main;
            }

            public String getStdPartName() {
                return stdPartName;
            }

            public String getComment() {
                return comment;
            }
        }
    }
}
