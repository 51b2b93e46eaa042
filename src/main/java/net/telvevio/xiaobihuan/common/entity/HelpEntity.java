/*
 * Wraps help_list, a list of HelpListBean entries that each expose a title string and a content
 * string. The list is null until it is filled.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.util.List;

public class HelpEntity {
    private List<HelpListBean> help_list;

    public List<HelpListBean> getHelp_list() {
        return help_list;
    }

    /** One help entry: a question and its answer. */
    public static class HelpListBean {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
