/*
 * Pairs a list of MyCreditExchHisEntityInfo records with a member_points String; the getter
 * returns the list itself, not a copy.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.util.List;

public class MyCreditExchHisEntity {
    private List<MyCreditExchHisEntityInfo> data;
    private String member_points;

    public List<MyCreditExchHisEntityInfo> getData() {
        return data;
    }

    public String getMember_points() {
        return member_points;
    }
}
