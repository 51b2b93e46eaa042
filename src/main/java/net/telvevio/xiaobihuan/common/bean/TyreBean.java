/*
 * Holds attribute lists each with a chosen index, brand groups with check flags, a goods count and
 * list, and ratio, size and width value lists. Each nested type here is Serializable too, so none
 * of them stops the object from being serialized.
 */
package net.telvevio.xiaobihuan.common.bean;

import java.io.Serializable;
import java.util.List;
import net.telvevio.xiaobihuan.common.entity.BrandListBean;

public class TyreBean implements Serializable {
    private List<AttrLitBean> attr_lit;
    /**
     * The type is the nested TyreBean.BrandListBean below, since a member class's simple name
     * takes precedence over an imported one throughout the class body.
     */
    private BrandListBean brand_list;
    private GoodsList goods_list;
    private List<String> ratio;
    private List<String> size;
    private List<String> width;

    public List<AttrLitBean> getAttr_lit() {
        return attr_lit;
    }

    public BrandListBean getBrand_list() {
        return brand_list;
    }

    public GoodsList getGoods_list() {
        return goods_list;
    }

    public List<String> getRatio() {
        return ratio;
    }

    public List<String> getSize() {
        return size;
    }

    public List<String> getWidth() {
        return width;
    }

    public static class AttrLitBean implements Serializable {
        private String key_code;
        private String key_name;
        private List<String> key_value;
        /**
         * An index into key_value; an unset index reads as 0, the first value, and nothing here
         * checks it against the list's size.
         */
        private int selected_idx;

        public String getKey_code() {
            return key_code;
        }

        public String getKey_name() {
            return key_name;
        }

        public List<String> getKey_value() {
            return key_value;
        }

        public int getSelected_idx() {
            return selected_idx;
        }

        public void setSelected_idx(int selected_idx) {
            this.selected_idx = selected_idx;
        }
    }

    public static class BrandListBean implements Serializable {
        private List<String> first_key;
        /**
         * A list of inner lists of brand entries, held next to first_key; nothing here ties the
         * two lists' lengths together.
         */
        private List<List<InitialListBean>> initial_list;

        public List<String> getFirst_key() {
            return first_key;
        }

        public List<List<InitialListBean>> getInitial_list() {
            return initial_list;
        }

        public static class InitialListBean implements Serializable {
            private String brand_name;
            /**
             * Mutable through setChecked, so a selection changes the bean in place and reaches any
             * code sharing it.
             */
            private boolean checked;

            public String getBrand_name() {
                return brand_name;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }

            public boolean isChecked() {
                return checked;
            }
        }
    }

    public static class GoodsList implements Serializable {
        private Stock2 stock_2;

        public Stock2 getStock_2() {
            return stock_2;
        }

        public static class Stock2 implements Serializable {
            /**
             * cnt is a String, separate from list, so it need not equal list.size().
             */
            private String cnt;
            private List<net.telvevio.xiaobihuan.modules.goods.bean.SalesEntity> list;

            public String getCnt() {
                return cnt;
            }

            public List<net.telvevio.xiaobihuan.modules.goods.bean.SalesEntity> getList() {
                return list;
            }
        }
    }
}
