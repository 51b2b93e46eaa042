/*
 * Wraps a single NoticeDetailBean of title and content; with no initializer, getNotice returns
 * null until the field is filled.
 */
package net.telvevio.xiaobihuan.common.bean;

public class NoticeBean {
    private NoticeBean.NoticeDetailBean notice;

    public NoticeBean.NoticeDetailBean getNotice() {
        return notice;
    }

    public static class NoticeDetailBean {
        private String content;
        private String title;

        public String getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }
    }
}
