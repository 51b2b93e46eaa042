/*
 * Read-only name and value string pair, both null until set.
 */
package net.telvevio.xiaobihuan.common.entity;

public class CarClassInfoEntity {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
