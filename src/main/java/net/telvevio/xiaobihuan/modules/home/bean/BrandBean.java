/*
 * Pairs a brand name with a list of child strings; both are read-only here, with no setters.
 */
package net.telvevio.xiaobihuan.modules.home.bean;

import java.util.List;

public class BrandBean {
    private String brand_name;
    private List<String> child_list;

    public String getBrand_name() {
        return brand_name;
    }

    public List<String> getChild_list() {
        return child_list;
    }
}
