/*
 * Serializable wrapper around a list of EPC catalog entries, so the whole list can travel in an
 * Intent or Bundle. Each entry carries an image name, an image URL and an image field, a prefix,
 * first- and second-level names and ids, and tid and vin. EpcSecondLevelAdapter shows imageName
 * for each entry.
 */
package net.telvevio.xiaobihuan.modules.epc.bean;

import java.io.Serializable;
import java.util.List;

public class EPCBean implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Must also be Serializable, or serializing the outer EPCBean would fail on its list elements.
     */
    public static class ListBean implements Serializable {
        private String imageName;
        private String imgUrl;
        private String image;
        private String prefix;
        private String firstLevelName;
        private String firstLevelId;
        private String tid;
        private String secondLevelName;
        private String vin;
        private String secondLevelId;

        public String getImageName() {
            return imageName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getImage() {
            return image;
        }

        public String getPrefix() {
            return prefix;
        }

        public String getFirstLevelName() {
            return firstLevelName;
        }

        public String getFirstLevelId() {
            return firstLevelId;
        }

        public String getTid() {
            return tid;
        }

        /**
         * tid and vin are the only settable fields of an entry, so a caller can attach the current
         * vehicle to each entry before passing it on.
         */
        public void setTid(String tid) {
            this.tid = tid;
        }

        public String getSecondLevelName() {
            return secondLevelName;
        }

        public String getVin() {
            return vin;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }

        public String getSecondLevelId() {
            return secondLevelId;
        }
    }
}
