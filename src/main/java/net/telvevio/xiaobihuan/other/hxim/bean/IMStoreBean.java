package net.telvevio.xiaobihuan.other.hxim.bean;

/**
 * 根据环信用户名获取的店铺信息 (/newstore/storeinfobyimusername): code 1000 is success; result
 * holds the store the IM user belongs to.
 */
public class IMStoreBean {
    private int code;
    private String message;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String store_name;

        public String getStore_name() {
            return store_name;
        }
    }
}
