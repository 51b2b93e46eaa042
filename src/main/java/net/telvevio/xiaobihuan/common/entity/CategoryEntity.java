/*
 * Mutable category record written through setters for all six fields; getters exist only for gcId,
 * gcPic and name.
 */
package net.telvevio.xiaobihuan.common.entity;

public class CategoryEntity {
    private String commondGc;
    private String gcId;
    private String gcPic;
    private String gcSort;
    /**
     * Primitive int, so it is 0 until setId runs, while the string fields start null.
     */
    private int id;
    private String name;

    public void setCommondGc(String commondGc) {
        this.commondGc = commondGc;
    }

    public void setGcId(String gcId) {
        this.gcId = gcId;
    }

    public String getGcId() {
        return gcId;
    }

    public void setGcPic(String gcPic) {
        this.gcPic = gcPic;
    }

    public String getGcPic() {
        return gcPic;
    }

    public void setGcSort(String gcSort) {
        this.gcSort = gcSort;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
