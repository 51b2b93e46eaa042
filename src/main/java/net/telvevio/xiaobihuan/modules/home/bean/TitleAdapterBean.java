/*
 * Mutable list item with a title, an image URL, a checked flag and an int icon. The two-argument
 * constructors set either the URL or the icon, never both.
 */
package net.telvevio.xiaobihuan.modules.home.bean;

public class TitleAdapterBean {
    private String title;
    private String imageUrl;
    /**
     * False by default, so every new item starts unchecked.
     */
    private boolean check;
    /**
     * Stays 0 when built through the URL constructor or the empty one.
     */
    private int icon;

    public TitleAdapterBean() {
    }

    public TitleAdapterBean(String title, String imageUrl) {
        this.title = title;
        this.imageUrl = imageUrl;
    }

    public TitleAdapterBean(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public int getIcon() {
        return icon;
    }
}
