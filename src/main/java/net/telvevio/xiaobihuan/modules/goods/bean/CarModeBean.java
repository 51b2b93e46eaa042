/*
 * One row of the fitting car-model list: typeCode gives its level, name its text and expand
 * whether the row is open. firstIndex, secondIndex and threeIndex locate the row in the nested
 * tree and stay 0 until set.
 */
package net.telvevio.xiaobihuan.modules.goods.bean;

public class CarModeBean {
    private int firstIndex;
    private boolean expand;
    private int secondIndex;
    private int threeIndex;
    /**
     * Has a setter but no getter, so its value cannot be read through this class.
     */
    private int fourIndex;
    private int typeCode;
    private String name;

    public CarModeBean(int typeCode, String name, boolean expand) {
        this.typeCode = typeCode;
        this.name = name;
        this.expand = expand;
    }

    public int getFirstIndex() {
        return firstIndex;
    }

    public void setFirstIndex(int firstIndex) {
        this.firstIndex = firstIndex;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public int getSecondIndex() {
        return secondIndex;
    }

    public void setSecondIndex(int secondIndex) {
        this.secondIndex = secondIndex;
    }

    public int getThreeIndex() {
        return threeIndex;
    }

    public void setThreeIndex(int threeIndex) {
        this.threeIndex = threeIndex;
    }

    public void setFourIndex(int fourIndex) {
        this.fourIndex = fourIndex;
    }

    public int getTypeCode() {
        return typeCode;
    }

    public String getName() {
        return name;
    }
}
