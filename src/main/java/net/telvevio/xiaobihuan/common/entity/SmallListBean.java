/*
 * Serializable part-class entry with a mutable count and name. Equality and hashing use only
 * gc_id, so a HashSet keeps one entry per gc_id.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.io.Serializable;
import java.util.Objects;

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

    public void setGc_name(String gc_name) {
        this.gc_name = gc_name;
    }

    /** The same part class (gc_id), whatever its count: HelpBuyActivity refuses a part picked twice. */
    @Override
    public boolean equals(Object o) {
        // Two beans whose gc_id is null are equal, because Objects.equals treats two nulls as
        // equal.
        return o instanceof SmallListBean && Objects.equals(gc_id, ((SmallListBean) o).gc_id);
    }

    @Override
    public int hashCode() {
        // Depends on gc_id alone, like equals. Changing count or name therefore never moves an
        // entry inside a hash set, and a null gc_id hashes to 0.
        return Objects.hashCode(gc_id);
    }
}
