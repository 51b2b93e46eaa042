/*
 * Mutable holder for one child entry, a title and an id. The one-argument constructor sets only
 * the title, so id stays null until setId is called.
 */
package net.telvevio.xiaobihuan.modules.home.bean;

public class ClassifyAdapterChildBean {
    private String title;
    private String id;

    public ClassifyAdapterChildBean() {
    }

    public ClassifyAdapterChildBean(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
