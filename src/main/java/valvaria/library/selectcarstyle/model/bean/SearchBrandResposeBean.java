/*
 * Brand search response shaped like BrandListRespose, except that the payload sits under data, its
 * groups are AllBrandBean (a letter plus brand names), and it also carries access_token. Fields
 * have only getters, so reflection fills them.
 */
package valvaria.library.selectcarstyle.model.bean;

import java.util.List;

public class SearchBrandResposeBean {
    private String code;
    private DataBean data;
    private String message;
    private String access_token;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getAccess_token() {
        return access_token;
    }

    public static class DataBean {
        private List<AllBrandBean> all_brand;
        private List<String> all_letter;

        public List<AllBrandBean> getAll_brand() {
            return all_brand;
        }

        public List<String> getAll_letter() {
            return all_letter;
        }
    }
}
