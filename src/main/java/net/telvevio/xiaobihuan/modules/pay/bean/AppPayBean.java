package net.telvevio.xiaobihuan.modules.pay.bean;

public class AppPayBean {
    private String payWayUrl;
    private String hostName;
    private PayInfo payinfo;

    public String getPayWayUrl() {
        return payWayUrl;
    }

    public String getHostName() {
        return hostName;
    }

    public PayInfo getPayinfo() {
        return payinfo;
    }

    public static class PayInfo {
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
