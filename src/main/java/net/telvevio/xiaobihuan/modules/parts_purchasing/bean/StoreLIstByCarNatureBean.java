package net.telvevio.xiaobihuan.modules.parts_purchasing.bean;

import java.util.List;

public class StoreLIstByCarNatureBean {
    private int code;
    private StoreLIstByCarNatureBean.ResultBean result;
    private String message;

    public int getCode() {
        return code;
    }

    public StoreLIstByCarNatureBean.ResultBean getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public static class ResultBean {
        private List<StoreLIstByCarNatureBean.ResultBean.ListBean> list;

        public List<StoreLIstByCarNatureBean.ResultBean.ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String store_id;
            private String store_name;

            public String getStore_id() {
                return store_id;
            }

            public String getStore_name() {
                return store_name;
            }
        }
    }
}
