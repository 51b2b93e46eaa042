/*
 * Carries the parameters of a list request: an access token, two filter strings, classification
 * ids and names at three levels, a price range, storage and stock state, brand and series,
 * keywords, mileage, level and type codes, and paging. The class holds only fields with accessors,
 * with no logic that ties one field to another. page, pagesize and type_code are ints, so an unset
 * value reads as 0, while every other field is a String that reads as null until set. Two accessor
 * pairs read and write the same access_token field.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.bean;

public class RequestWearListBen {
    /**
     * Written by both setAccess_token() and setAccessToken(); whichever runs last wins.
     */
    private String access_token;
    private String filter_json;
    /**
     * Held apart from filter_json; setting one leaves the other unchanged.
     */
    private String filter_json1;

    public String getClassify1() {
        return classify1;
    }

    public void setClassify1(String classify1) {
        this.classify1 = classify1;
    }

    public String getClassify2() {
        return classify2;
    }

    public void setClassify2(String classify2) {
        this.classify2 = classify2;
    }

    public String getClassify3() {
        return classify3;
    }

    public void setClassify3(String classify3) {
        this.classify3 = classify3;
    }

    private String classify1;
    private String classify2;
    private String classify3;
    /**
     * Both price bounds are kept as text and stored unparsed, so no numeric check is made between
     * them.
     */
    private String min_price;
    private String max_price;
    private String storage_state;
    private String classifyname1;
    private String classifyname2;
    private String classifyname3;
    private String model_brand;
    private String series_name;
    private String stock_type;
    private String keywords;

    public String getMin_price() {
        return min_price;
    }

    public void setMin_price(String min_price) {
        this.min_price = min_price;
    }

    public String getMax_price() {
        return max_price;
    }

    public void setMax_price(String max_price) {
        this.max_price = max_price;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getStorage_state() {
        return storage_state;
    }

    public void setStorage_state(String storage_state) {
        this.storage_state = storage_state;
    }

    public String getClassifyname1() {
        return classifyname1;
    }

    public void setClassifyname1(String classifyname1) {
        this.classifyname1 = classifyname1;
    }

    public String getClassifyname2() {
        return classifyname2;
    }

    public void setClassifyname2(String classifyname2) {
        this.classifyname2 = classifyname2;
    }

    public String getClassifyname3() {
        return classifyname3;
    }

    public void setClassifyname3(String classifyname3) {
        this.classifyname3 = classifyname3;
    }

    public String getModel_brand() {
        return model_brand;
    }

    public void setModel_brand(String model_brand) {
        this.model_brand = model_brand;
    }

    public String getSeries_name() {
        return series_name;
    }

    public void setSeries_name(String series_name) {
        this.series_name = series_name;
    }

    public String getStock_type() {
        return stock_type;
    }

    public void setStock_type(String stock_type) {
        this.stock_type = stock_type;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getFilter_json1() {
        return filter_json1;
    }

    public void setFilter_json1(String filter_json1) {
        this.filter_json1 = filter_json1;
    }

    /**
     * Reads the same field as getAccess_token().
     */
    public String getAccessToken() {
        return access_token;
    }

    /**
     * Writes the same field as setAccess_token().
     */
    public void setAccessToken(String accessToken) {
        this.access_token = accessToken;
    }

    /**
     * page and pagesize are ints, so a request built without setting them carries 0 for both.
     */
    private int page;
    private int pagesize;
    private String level_id;
    /**
     * Unlike type_code in SelectedTagAdapterBean, this one is an int, so values pass between the
     * two only through conversion.
     */
    private int type_code;
    private String brand_name;
    /**
     * nopage is a String, unlike the int paging fields above it.
     */
    private String nopage;

    /**
     * Mileage is kept as text, like the price bounds.
     */
    private String mileage;

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPagesize() {
        return pagesize;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public String getLevel_id() {
        return level_id;
    }

    public void setLevel_id(String level_id) {
        this.level_id = level_id;
    }

    public int getType_code() {
        return type_code;
    }

    public void setType_code(int type_code) {
        this.type_code = type_code;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getFilter_json() {
        return filter_json;
    }

    public void setFilter_json(String filter_json) {
        this.filter_json = filter_json;
    }

    public String getNopage() {
        return nopage;
    }

    public void setNopage(String nopage) {
        this.nopage = nopage;
    }
}
