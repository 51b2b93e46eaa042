/*
 * Mutable holder for one search keyword, which reads null until it is set.
 */
package net.telvevio.xiaobihuan.common.entity;

public class SearchHistoryEntity {
    private String keyword;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
