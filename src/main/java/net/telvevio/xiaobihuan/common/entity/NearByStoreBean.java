/*
 * Neither the outer class nor ResultBean has fields of its own; they only nest StoreListBean,
 * which keeps a store's name, image and distance as Strings.
 */
package net.telvevio.xiaobihuan.common.entity;

public class NearByStoreBean {

    public static class ResultBean {

        public static class StoreListBean {
            /**
             * Kept as text, so sorting by distance needs parsing first.
             */
            private String distance;
            private String storeImage;
            private String storeName;

            public String getDistance() {
                return distance;
            }

            public String getStoreImage() {
                return storeImage;
            }

            public String getStoreName() {
                return storeName;
            }
        }
    }
}
