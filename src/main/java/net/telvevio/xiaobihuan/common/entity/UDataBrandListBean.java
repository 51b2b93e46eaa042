/*
 * Read-only reply wrapper: code and message strings, plus a Body holding brand_list (a list of
 * lists of BrandListBean) and first_key (a list of strings). Nothing here ties the lengths of the
 * two lists together.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.util.List;

public class UDataBrandListBean {
    private Body body;
    private String code;
    private String message;

    public Body getBody() {
        return body;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public static class Body {
        private List<List<BrandListBean>> brand_list;
        private List<String> first_key;

        public List<List<BrandListBean>> getBrand_list() {
            return brand_list;
        }

        public List<String> getFirst_key() {
            return first_key;
        }
    }
}
