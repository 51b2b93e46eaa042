/*
 * One letter group of a brand search result: its index letter and the names of the brands under
 * it.
 */
package valvaria.library.selectcarstyle.model.bean;

import java.util.List;

public class AllBrandBean {
    private String t_letter;
    private List<String> brand_list;

    public String getT_letter() {
        return t_letter;
    }

    public List<String> getBrand_list() {
        return brand_list;
    }
}
