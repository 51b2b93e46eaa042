/*
 * Brand list response: a code, a message and result, whose ResultBean holds the brands as
 * AllBrandBeanNew groups plus the index letters. The fields have no setters, so only reflection,
 * as a JSON parser uses, fills them.
 */
package valvaria.library.selectcarstyle.model.bean;

import java.util.List;

public class BrandListRespose {
    private String code;
    private ResultBean result;
    private String message;

    public String getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public static class ResultBean {
        private List<AllBrandBeanNew> all_brand;
        private List<String> all_letter;

        public List<AllBrandBeanNew> getAll_brand() {
            return all_brand;
        }

        public List<String> getAll_letter() {
            return all_letter;
        }
    }
}
