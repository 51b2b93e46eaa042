/*
 * Read-only list response: an int code and a list of banner entries, each with two id strings, an
 * int link type, a picture string and a title.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.util.List;

public class BannerImagesBean {
    private int code;
    private List<BannerImagesBean.ResultBean> result;

    public int getCode() {
        return code;
    }

    /**
     * Returns the stored list itself, or null if unset.
     */
    public List<BannerImagesBean.ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String id;
        private String link_url_id;
        /**
         * Link type held as an int, 0 when unset, while the id beside it is text.
         */
        private int link_url_type;
        private String pic_banner;
        private String title;

        public String getId() {
            return id;
        }

        public String getLink_url_id() {
            return link_url_id;
        }

        public int getLink_url_type() {
            return link_url_type;
        }

        public String getPic_banner() {
            return pic_banner;
        }

        public String getTitle() {
            return title;
        }
    }
}
