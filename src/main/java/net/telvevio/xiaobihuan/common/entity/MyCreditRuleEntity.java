/*
 * Holds one rule as three Strings (id, title and content), read through getters only.
 */
package net.telvevio.xiaobihuan.common.entity;

public class MyCreditRuleEntity {
    private String content;
    private String id;
    private String title;

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
