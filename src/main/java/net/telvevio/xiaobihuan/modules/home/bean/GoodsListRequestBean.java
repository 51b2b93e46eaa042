/*
 * Request parameters for a goods list: a sort type, a keyword, an access token and a city id. They
 * have setters but no getters, so only reflection, such as a serializer, reads them back.
 */
package net.telvevio.xiaobihuan.modules.home.bean;

public class GoodsListRequestBean {
    private String orderstype;
    private String keyword;
    private String access_token;
    /**
     * Boxed Integer, so it stays null when no city is set, where an int would default to 0.
     */
    private Integer city_id;

    public void setOrderstype(String orderstype) {
        this.orderstype = orderstype;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setCity_id(Integer city_id) {
        this.city_id = city_id;
    }

    public static class FilterType {
        private String specification_name;
        private String specification;

        public void setSpecification_name(String specification_name) {
            this.specification_name = specification_name;
        }

        public void setSpecification(String specification) {
            this.specification = specification;
        }
    }
}
