/*
 * Keeps member_name, member_avatar, add_time and content as four Strings, each read through a
 * getter, with no setters.
 */
package net.telvevio.xiaobihuan.common.entity;

/** One reply to an interaction post. */
public class ReplayEntity {
    private String member_avatar;
    private String member_name;
    private String add_time;
    private String content;

    public String getMember_avatar() {
        return member_avatar;
    }

    public String getMember_name() {
        return member_name;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getContent() {
        return content;
    }
}
