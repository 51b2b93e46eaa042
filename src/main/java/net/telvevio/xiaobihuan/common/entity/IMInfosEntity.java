/*
 * Holds a list of Members and one GroupInfo, each an inner class of string fields. getMembers and
 * setMembers use the field members_android, and getGroupInfo and setGroupInfo use groupinfo, so
 * accessor names differ from field names. Gson maps by field name, so it would read or write the
 * JSON keys members_android and groupinfo, not members or groupInfo.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.util.List;

public class IMInfosEntity {
    /**
     * Starts null, so getMembers returns null rather than an empty list until setMembers runs.
     */
    private List<Members> members_android;
    private GroupInfo groupinfo;

    public List<Members> getMembers() {
        return members_android;
    }

    public void setMembers(List<Members> members) {
        this.members_android = members;
    }

    public GroupInfo getGroupInfo() {
        return groupinfo;
    }

    public void setGroupInfo(GroupInfo groupInfo) {
        this.groupinfo = groupInfo;
    }

    /**
     * Members is a non-static inner class, so creating one with new needs an enclosing
     * IMInfosEntity.
     */
    public class Members {
        private String id;

        public String getIm_avatar() {
            return im_avatar;
        }

        public void setIm_avatar(String im_avatar) {
            this.im_avatar = im_avatar;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIm_nickname() {
            return im_nickname;
        }

        public void setIm_nickname(String im_nickname) {
            this.im_nickname = im_nickname;
        }

        public String getIm_username() {
            return im_username;
        }

        public void setIm_username(String im_username) {
            this.im_username = im_username;
        }

        public String getIm_uuid() {
            return im_uuid;
        }

        public void setIm_uuid(String im_uuid) {
            this.im_uuid = im_uuid;
        }

        private String im_avatar;
        private String im_nickname;
        private String im_username;
        private String im_uuid;
        /**
         * uqi_member_avatar is kept apart from im_avatar, and each getter returns only its own
         * field.
         */
        private String uqi_member_avatar;

        public String getUqi_member_avatar() {
            return uqi_member_avatar;
        }

        public void setUqi_member_avatar(String uqi_member_avatar) {
            this.uqi_member_avatar = uqi_member_avatar;
        }
    }


    /**
     * GroupInfo holds only the group name and, being non-static, also needs an enclosing
     * IMInfosEntity.
     */
    public class GroupInfo {
        public String getIm_groupname() {
            return im_groupname;
        }

        public void setIm_groupname(String im_groupname) {
            this.im_groupname = im_groupname;
        }

        private String im_groupname;
    }

}
