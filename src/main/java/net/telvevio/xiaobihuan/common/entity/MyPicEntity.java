/*
 * Mutable pair of an int id and a String name; id is 0 until setId is called.
 */
package net.telvevio.xiaobihuan.common.entity;

public class MyPicEntity {
    private int id;
    private String name;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
