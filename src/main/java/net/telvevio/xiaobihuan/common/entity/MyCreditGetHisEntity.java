/*
 * Holds a member_points String and a list of nested MyCreditGetHisEntityInfo rows, each with a
 * date, a description and a points value, all kept as Strings.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.util.List;

public class MyCreditGetHisEntity {
    private List<MyCreditGetHisEntity.MyCreditGetHisEntityInfo> data;
    private String member_points;

    public List<MyCreditGetHisEntity.MyCreditGetHisEntityInfo> getData() {
        return data;
    }

    public String getMember_points() {
        return member_points;
    }

    public static class MyCreditGetHisEntityInfo {
        private String pl_adddate;
        private String pl_desc;
        /**
         * A String, so summing rows means parsing each value; a null or non-numeric value makes
         * that parse fail.
         */
        private String pl_points;

        public String getPl_adddate() {
            return pl_adddate;
        }

        public String getPl_desc() {
            return pl_desc;
        }

        public String getPl_points() {
            return pl_points;
        }
    }
}
