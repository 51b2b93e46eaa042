package net.telvevio.xiaobihuan.common.entity;

public class AreaIds {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The name, as the area picker's wheels show it. */
    @Override
    public String toString() {
        return name;
    }
}
