package net.telvevio.xiaobihuan.common.entity;

import java.io.Serializable;

public class SmallListBean implements Serializable {
    private int count;
    private String gc_id;
    private String gc_name;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getGc_id() {
        return gc_id;
    }

    public String getGc_name() {
        return gc_name;
    }
}
