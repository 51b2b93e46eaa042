/*
 * A message record: a read flag, an id, a title, content, sn, action and two time strings. Only
 * is_read has a setter, so it is the one value that can change after the object is filled.
 */
package net.telvevio.xiaobihuan.modules.notify.bean;

public class MessageBean {
    private int is_read;
    private String id;
    private String title;
    private String ctime;
    private String content;
    private String sn;
    private String action;
    private String utime;

    public int getIs_read() {
        return is_read;
    }

    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCtime() {
        return ctime;
    }

    public String getContent() {
        return content;
    }

    public String getSn() {
        return sn;
    }

    public String getAction() {
        return action;
    }

    public String getUtime() {
        return utime;
    }
}
