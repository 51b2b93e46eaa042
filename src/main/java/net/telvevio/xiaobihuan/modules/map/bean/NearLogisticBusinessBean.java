/*
 * Only nests types: the outer class and ResultBean have no fields, and the innermost
 * LogisticsListBean holds a name and an address.
 */
package net.telvevio.xiaobihuan.modules.map.bean;

public class NearLogisticBusinessBean {

    public static class ResultBean {

        public static class LogisticsListBean {
            private String logisticsName;
            private String address;

            public String getLogisticsName() {
                return logisticsName;
            }

            public String getAddress() {
                return address;
            }
        }
    }
}
