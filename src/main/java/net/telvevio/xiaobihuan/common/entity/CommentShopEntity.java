/*
 * Exposes six comment_ fields through getters only: five strings and comment_image, which is a
 * list of strings. Nothing in the class assigns them.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.util.List;

public class CommentShopEntity {
    private String comment_addtime;
    private String comment_content;
    private String comment_frommemberavatar;
    private String comment_frommembername;
    /**
     * Null rather than empty when never filled, so check it before looping over images.
     */
    private List<String> comment_image;
    private String comment_remark;

    public String getComment_addtime() {
        return comment_addtime;
    }

    public String getComment_content() {
        return comment_content;
    }

    public String getComment_frommemberavatar() {
        return comment_frommemberavatar;
    }

    public String getComment_frommembername() {
        return comment_frommembername;
    }

    public List<String> getComment_image() {
        return comment_image;
    }

    public String getComment_remark() {
        return comment_remark;
    }
}
