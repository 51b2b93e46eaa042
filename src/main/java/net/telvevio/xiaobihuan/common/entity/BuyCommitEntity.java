/*
 * Read-only result record with two order numbers, an id, a username string, parts info text and a
 * list of picture entries.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.util.List;

public class BuyCommitEntity {
    private String bind_order_sn;
    private String car_parts_info;
    private String id;
    private String im_to_username;
    private String order_sn;
    /**
     * Picture entries, each wrapping a single apic_path string; the getter returns this list
     * itself, or null when unset.
     */
    private List<BuyCommitEntity.PicturesEntity> pictures;

    public String getBind_order_sn() {
        return bind_order_sn;
    }

    public String getCar_parts_info() {
        return car_parts_info;
    }

    public String getId() {
        return id;
    }

    public String getIm_to_username() {
        return im_to_username;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public List<BuyCommitEntity.PicturesEntity> getPictures() {
        return pictures;
    }

    public static class PicturesEntity {
        private String apic_path;

        public String getApic_path() {
            return apic_path;
        }
    }
}
