/*
 * Describes one selected filter tag, with its FilterType, group name, title, key code and several
 * ids, and defines the order used when tags are sorted. compareTo() ranks by the tag type's enum
 * ordinal, then by title, then by key code, and compareNullable() places null before any string.
 * Apart from those three sort keys, the fields are plain values with accessors and do not affect
 * ordering.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.bean;

import androidx.annotation.NonNull;

import net.telvevio.xiaobihuan.modules.epc.filter.FilterType;

public class SelectedTagAdapterBean implements Comparable<SelectedTagAdapterBean> {
    private String carid;

    public String getKey_code() {
        return key_code;
    }

    public void setKey_code(String key_code) {
        this.key_code = key_code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeCope() {
        return typeCope;
    }

    public void setTypeCope(String typeCope) {
        this.typeCope = typeCope;
    }

    private String type;
    private String typeCope;


    public String getCarid() {
        return carid;
    }

    public void setCarid(String carid) {
        this.carid = carid;
    }

    private String typeId;

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getLevel_id() {
        return level_id;
    }

    public void setLevel_id(String level_id) {
        this.level_id = level_id;
    }

    private String level_id;

    /**
     * Third sort key, used only for FILTRATE tags whose titles are equal.
     */
    private String key_code;

    private String stock_type;

    public String getStock_type() {
        return stock_type;
    }

    public void setStock_type(String stock_type) {
        this.stock_type = stock_type;
    }

    private String type_code;

    public String getType_code() {
        return type_code;
    }

    public void setType_code(String type_code) {
        this.type_code = type_code;
    }

    /**
     * Primary sort key; its enum ordinal, not its name, decides the order.
     */
    private FilterType tagType;
    private String groupName;
    private String title;

    public FilterType getTagType() {
        return tagType;
    }

    public void setTagType(FilterType tagType) {
        this.tagType = tagType;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Orders tags by type, then title, then key code for FILTRATE tags. 0 means the other tag has
     * the same type and title. Both this tag's tagType and title must be non-null, as must the
     * other tag's tagType.
     */
    @Override
    public int compareTo(@NonNull SelectedTagAdapterBean o) {
        String oTitle = o.getTitle();
        FilterType tagType = o.getTagType();
        String key_code = o.getKey_code();
        // Ordinals follow the declaration order of FilterType's constants, so reordering them
        // changes how tags sort.
        int byType = Integer.compare(this.tagType.ordinal(), tagType.ordinal());
        if (byType != 0) {
            return byType;
        }
        // With compareNullable() a null title sorts before any non-null one: titles "A" and null
        // give 1, placing the null-titled tag first.
        int byTitle = compareNullable(this.title, oTitle);
        // The key code is compared only when both tags are FILTRATE; a missing key code sorts first.
        if (byTitle != 0 || tagType != FilterType.FILTRATE) {
            return byTitle;
        }
        return compareNullable(this.key_code, key_code);
    }

    /**
     * Returns 0 for two nulls, -1 when only a is null, 1 when only b is null, and otherwise
     * String.compareTo(), which compares UTF-16 code units case-sensitively, so "B" sorts before
     * "a".
     */
    private static int compareNullable(String a, String b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        return a.compareTo(b);
    }

}
