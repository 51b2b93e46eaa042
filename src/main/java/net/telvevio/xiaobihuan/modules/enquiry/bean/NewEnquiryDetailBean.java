/*
 * Models a response made of an int code, a message and a result payload that describes one enquiry
 * in detail. ResultBean carries the enquiry record as an EnquiryInfoBean, the requested parts as
 * EnquiryPartsListBean entries, two name lists, and the lists quote_list_by_part_id,
 * quote_list_by_name, quote_list_by_store, quote_source_list, quote_store_list and
 * enquiry_store_list. EnquiryPartsListBean holds per-part data including UrlList image entries.
 * QuoteListByStoreBean holds one store's quote with its parts and an ImStoreInfoBean. Every
 * accessor only reads or assigns one field, so the groupings are never rebuilt from one another
 * and stay consistent only if whatever fills them supplies matching data.
 */
package net.telvevio.xiaobihuan.modules.enquiry.bean;

import java.util.List;

/**
 * Unlike EnquiryInfoBean, this class and its nested types do not implement Serializable. Passing a
 * whole response to ObjectOutputStream therefore throws NotSerializableException, although its
 * EnquiryInfoBean can be written alone.
 */
public class NewEnquiryDetailBean {
    /**
     * Defaults to 0 when not set, and nothing here interprets its value.
     */
    private int code;
    private String message;
    /**
     * Null until set, so getResult() can return null. A caller reading result fields must check
     * for that first, e.g. when a response carries only code and message.
     */
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * A static nested type, so it can be built without a NewEnquiryDetailBean. Each list is stored
     * by reference and returned as the same object. A list that was never set reads as null rather
     * than empty.
     */
    public static class ResultBean {
        private List<EnquiryPartsListBean> enquiry_parts_list;
        private EnquiryInfoBean enquiryInfo;
        /**
         * These two name lists are not tied by index or size to the quote lists below, and nothing
         * checks that their lengths match.
         */
        private List<String> quote_parts_name_arr;
        private List<String> quote_store_name_arr;
        /**
         * quote_list_by_part_id and quote_list_by_name share the element type QuoteListByNameBean
         * but are separate lists with separate setters. Filling one leaves the other null, so code
         * that reads both must handle either one being absent.
         */
        private List<QuoteListByNameBean> quote_list_by_part_id;
        private List<QuoteListByStoreBean> quote_list_by_store;
        private List<StoreBean> quote_store_list;
        private List<QuoteListByNameBean> quote_list_by_name;
        private List<QualityBean> quote_source_list;
        private List<EnquiryStoreListBean> enquiry_store_list;

        /**
         * The matching getter sits at the end of ResultBean, after the other accessors; the pair
         * otherwise behaves like the rest.
         */
        public void setEnquiry_store_list(List<EnquiryStoreListBean> enquiry_store_list) {
            this.enquiry_store_list = enquiry_store_list;
        }

        public List<QuoteListByNameBean> getQuote_list_by_part_id() {
            return quote_list_by_part_id;
        }

        public void setQuote_list_by_part_id(List<QuoteListByNameBean> quote_list_by_part_id) {
            this.quote_list_by_part_id = quote_list_by_part_id;
        }

        public List<QualityBean> getQuote_source_list() {
            return quote_source_list;
        }

        public void setQuote_source_list(List<QualityBean> quote_source_list) {
            this.quote_source_list = quote_source_list;
        }

        public List<StoreBean> getQuote_store_list() {
            return quote_store_list;
        }

        public void setQuote_store_list(List<StoreBean> quote_store_list) {
            this.quote_store_list = quote_store_list;
        }

        public EnquiryInfoBean getEnquiryInfo() {
            return enquiryInfo;
        }

        public void setEnquiryInfo(EnquiryInfoBean enquiryInfo) {
            this.enquiryInfo = enquiryInfo;
        }

        public List<EnquiryPartsListBean> getEnquiry_parts_list() {
            return enquiry_parts_list;
        }

        public void setEnquiry_parts_list(List<EnquiryPartsListBean> enquiry_parts_list) {
            this.enquiry_parts_list = enquiry_parts_list;
        }

        public List<String> getQuote_parts_name_arr() {
            return quote_parts_name_arr;
        }

        public void setQuote_parts_name_arr(List<String> quote_parts_name_arr) {
            this.quote_parts_name_arr = quote_parts_name_arr;
        }

        public List<String> getQuote_store_name_arr() {
            return quote_store_name_arr;
        }

        public void setQuote_store_name_arr(List<String> quote_store_name_arr) {
            this.quote_store_name_arr = quote_store_name_arr;
        }

        public List<QuoteListByStoreBean> getQuote_list_by_store() {
            return quote_list_by_store;
        }

        public void setQuote_list_by_store(List<QuoteListByStoreBean> quote_list_by_store) {
            this.quote_list_by_store = quote_list_by_store;
        }

        public List<QuoteListByNameBean> getQuote_list_by_name() {
            return quote_list_by_name;
        }

        public void setQuote_list_by_name(List<QuoteListByNameBean> quote_list_by_name) {
            this.quote_list_by_name = quote_list_by_name;
        }

        public List<EnquiryStoreListBean> getEnquiry_store_list() {
            return enquiry_store_list;
        }

        /**
         * One requested part. Every scalar value, including prices, quantity and order, is a
         * string, so arithmetic needs parsing first, e.g. new BigDecimal("12.50") for part_price.
         * Parsing null or non-numeric text throws.
         */
        public static class EnquiryPartsListBean {
            private String id;
            private String enquiry_sn;
            private String part_id;
            private String part_name;
            private String part_order;
            private String part_price;
            /**
             * part_4sprice and foursprice are two independent fields. Setting one leaves the other
             * unchanged, so a reader must know which one its data fills.
             */
            private String part_4sprice;
            private String part_num;
            private String part_sn;
            /**
             * part_img, part_img_list, enquiry_part_img_id_url_list, parts_imagepath and image are
             * all separate, and none is derived from another. For example, adding to part_img_list
             * does not change part_img.
             */
            private String part_img;
            private String quality_source;
            private String quality_source_key;
            private String stocking_time;
            private String goods_id;
            private String goods_factory_oe;
            private String remark;
            private String state;
            private String tread;
            private String pic_sequence;
            private String platform_id;
            private String parts_imagepath;
            private String foursprice;
            private String standard_name;
            private String parts_original;
            private String ctime;
            private String utime;
            private String is_original_tyre;
            private String model_info;
            /**
             * Both lists are kept by reference, so edits to a list passed in or returned change
             * this part's data directly. They are null until set.
             */
            private List<String> part_img_list;
            private List<UrlList> enquiry_part_img_id_url_list;
            /**
             * These last four fields use camelCase while the rest use underscores. Anything that
             * binds values by field name sees the names exactly as spelled, so renaming one
             * changes its key.
             */
            private String partNumber;
            private String image;
            private String prefix;
            private String partRefOnImage;

            public String getTread() {
                return tread;
            }

            public void setTread(String tread) {
                this.tread = tread;
            }

            public String getModel_info() {
                return model_info;
            }

            public void setModel_info(String model_info) {
                this.model_info = model_info;
            }

            public String getIs_original_tyre() {
                return is_original_tyre;
            }

            public void setIs_original_tyre(String is_original_tyre) {
                this.is_original_tyre = is_original_tyre;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getEnquiry_sn() {
                return enquiry_sn;
            }

            public void setEnquiry_sn(String enquiry_sn) {
                this.enquiry_sn = enquiry_sn;
            }

            public String getPart_id() {
                return part_id;
            }

            public void setPart_id(String part_id) {
                this.part_id = part_id;
            }

            public String getPart_name() {
                return part_name;
            }

            public void setPart_name(String part_name) {
                this.part_name = part_name;
            }

            public String getPart_order() {
                return part_order;
            }

            public void setPart_order(String part_order) {
                this.part_order = part_order;
            }

            public String getPart_price() {
                return part_price;
            }

            public void setPart_price(String part_price) {
                this.part_price = part_price;
            }

            public String getPart_4sprice() {
                return part_4sprice;
            }

            public void setPart_4sprice(String part_4sprice) {
                this.part_4sprice = part_4sprice;
            }

            public String getPart_num() {
                return part_num;
            }

            public void setPart_num(String part_num) {
                this.part_num = part_num;
            }

            public String getPart_sn() {
                return part_sn;
            }

            public void setPart_sn(String part_sn) {
                this.part_sn = part_sn;
            }

            public String getPart_img() {
                return part_img;
            }

            public void setPart_img(String part_img) {
                this.part_img = part_img;
            }

            public String getQuality_source() {
                return quality_source;
            }

            public void setQuality_source(String quality_source) {
                this.quality_source = quality_source;
            }

            public String getStocking_time() {
                return stocking_time;
            }

            public void setStocking_time(String stocking_time) {
                this.stocking_time = stocking_time;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getGoods_factory_oe() {
                return goods_factory_oe;
            }

            public void setGoods_factory_oe(String goods_factory_oe) {
                this.goods_factory_oe = goods_factory_oe;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public String getPic_sequence() {
                return pic_sequence;
            }

            public void setPic_sequence(String pic_sequence) {
                this.pic_sequence = pic_sequence;
            }

            public String getPlatform_id() {
                return platform_id;
            }

            public void setPlatform_id(String platform_id) {
                this.platform_id = platform_id;
            }

            public String getParts_imagepath() {
                return parts_imagepath;
            }

            public void setParts_imagepath(String parts_imagepath) {
                this.parts_imagepath = parts_imagepath;
            }

            public String getFoursprice() {
                return foursprice;
            }

            public void setFoursprice(String foursprice) {
                this.foursprice = foursprice;
            }

            public String getStandard_name() {
                return standard_name;
            }

            public void setStandard_name(String standard_name) {
                this.standard_name = standard_name;
            }

            public String getParts_original() {
                return parts_original;
            }

            public void setParts_original(String parts_original) {
                this.parts_original = parts_original;
            }

            public String getCtime() {
                return ctime;
            }

            public void setCtime(String ctime) {
                this.ctime = ctime;
            }

            public String getUtime() {
                return utime;
            }

            public void setUtime(String utime) {
                this.utime = utime;
            }

            public List<String> getPart_img_list() {
                return part_img_list;
            }

            public void setPart_img_list(List<String> part_img_list) {
                this.part_img_list = part_img_list;
            }

            public String getQuality_source_key() {
                return quality_source_key;
            }

            public void setQuality_source_key(String quality_source_key) {
                this.quality_source_key = quality_source_key;
            }

            public List<UrlList> getEnquiry_part_img_id_url_list() {
                return enquiry_part_img_id_url_list;
            }

            public void setEnquiry_part_img_id_url_list(List<UrlList> enquiry_part_img_id_url_list) {
                this.enquiry_part_img_id_url_list = enquiry_part_img_id_url_list;
            }

            public String getPartNumber() {
                return partNumber;
            }

            public void setPartNumber(String partNumber) {
                this.partNumber = partNumber;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getPrefix() {
                return prefix;
            }

            public void setPrefix(String prefix) {
                this.prefix = prefix;
            }

            public String getPartRefOnImage() {
                return partRefOnImage;
            }

            public void setPartRefOnImage(String partRefOnImage) {
                this.partRefOnImage = partRefOnImage;
            }

            /**
             * An inner class, not static, so each instance holds a hidden reference to an
             * enclosing EnquiryPartsListBean and must be created through one, as in part.new
             * UrlList(). Its implicit constructor takes that enclosing instance as a parameter, so
             * no true no-argument constructor exists for tools that look for one.
             */
            public class UrlList{
                private String img_id;
                private String img_url;

                public String getImg_id() {
                    return img_id;
                }

                public void setImg_id(String img_id) {
                    this.img_id = img_id;
                }

                public String getImg_url() {
                    return img_url;
                }

                public void setImg_url(String img_url) {
                    this.img_url = img_url;
                }
            }
        }


        /**
         * One store's quote. parts_cnt is a stored int that defaults to 0 and is not tied to
         * parts_list.size(), so, for example, a list of three parts can sit beside a count of 0 if
         * the count was never set.
         */
        public static class QuoteListByStoreBean {
            private String store_id;
            private String store_name;
            /**
             * freight has only a getter, so only this class's own code or reflective field access
             * can assign it. On a fresh instance getFreight() returns null.
             */
            private String freight;
            private int parts_cnt;
            private ImStoreInfoBean im_store_info;
            private List<PartsListBean> parts_list;
            private String area_info;

            public String getFreight() {
                return freight;
            }

            /**
             * Returns the nested object itself, so changes made through it show in this quote.
             */
            public ImStoreInfoBean getIm_store_info() {
                return im_store_info;
            }

            public void setIm_store_info(ImStoreInfoBean im_store_info) {
                this.im_store_info = im_store_info;
            }

            public String getStore_id() {
                return store_id;
            }

            public void setStore_id(String store_id) {
                this.store_id = store_id;
            }

            public String getStore_name() {
                return store_name;
            }

            public void setStore_name(String store_name) {
                this.store_name = store_name;
            }

            public int getParts_cnt() {
                return parts_cnt;
            }

            public void setParts_cnt(int parts_cnt) {
                this.parts_cnt = parts_cnt;
            }

            /**
             * Returns the stored list, not a copy, or null if it was never set.
             */
            public List<PartsListBean> getParts_list() {
                return parts_list;
            }

            public void setParts_list(List<PartsListBean> parts_list) {
                this.parts_list = parts_list;
            }

            public String getArea_info() {
                return area_info;
            }

            public void setArea_info(String area_info) {
                this.area_info = area_info;
            }
        }
    }
}
