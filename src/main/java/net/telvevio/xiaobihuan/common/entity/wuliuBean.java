/*
 * Read-only id and name pair; both are Strings that stay null until filled from outside.
 */
package net.telvevio.xiaobihuan.common.entity;

public class wuliuBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
