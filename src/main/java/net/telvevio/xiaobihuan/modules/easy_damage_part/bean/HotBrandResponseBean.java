/*
 * Response wrapper with an int code, a message and a result carrying a list of key strings, a
 * nested list of BandListByInitialBean and a flat list of BandListBean.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.bean;

import java.util.List;

public class HotBrandResponseBean {
    private int code;
    private HotBrandResponseBean.ResultBean result;
    private String message;

    public int getCode() {
        return code;
    }

    public HotBrandResponseBean.ResultBean getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public static class ResultBean {
        private List<String> first_key;
        /**
         * A list of lists, so each element is itself a group; nothing in this class ties its size
         * to first_key's.
         */
        private List<List<BandListByInitialBean>> band_list_by_initial;
        private List<BandListBean> band_list;

        public List<String> getFirst_key() {
            return first_key;
        }

        public List<List<BandListByInitialBean>> getBand_list_by_initial() {
            return band_list_by_initial;
        }

        public List<BandListBean> getBand_list() {
            return band_list;
        }
    }
}
