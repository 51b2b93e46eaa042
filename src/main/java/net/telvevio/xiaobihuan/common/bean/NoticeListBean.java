/*
 * Holds a page of notice rows and a separate is_read_total String; each row carries id, title,
 * content, creation time and an is_read flag, all Strings.
 */
package net.telvevio.xiaobihuan.common.bean;

import java.util.List;

public class NoticeListBean {
    private String is_read_total;
    private List<NoticeListDetail> rows;

    public String getIs_read_total() {
        return is_read_total;
    }

    public List<NoticeListDetail> getRows() {
        return rows;
    }

    public static class NoticeListDetail {
        private String content;
        private String create_time;
        private String id;
        /**
         * is_read is a String flag, so checks compare text rather than a boolean.
         */
        private String is_read;
        private String title;

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getId() {
            return id;
        }

        public String getIs_read() {
            return is_read;
        }

        public String getTitle() {
            return title;
        }
    }
}
