/*
 * Holds a list of part records, each a ListBean of string fields for numbers, names, brand, price,
 * image and position on an image. Both classes implement Serializable, so an instance with its
 * rows can be written through Java serialization, for example as an Intent extra, as long as the
 * list object itself is serializable.
 */
package net.telvevio.xiaobihuan.modules.epc.bean;

import java.io.Serializable;
import java.util.List;

public class PartBean implements Serializable {
    /**
     * No initializer and no setter, so getList returns null unless the field was filled from
     * outside these methods, such as by deserialization.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Only stdPartName, partNumber, partPrice, image, prefix and part_number have setters; the
     * other fields are read-only through this class.
     */
    public static class ListBean implements Serializable {
        private String repPartNo;
        private String stdPartName;
        private String partNumber;
        private String mjsid;
        private String partPrice;
        private String orgPartName;
        private String brand;
        private String subBrand;
        private String salesName;
        private String partCode;
        private String srcPartName;
        private String image;
        private String prefix;
        private String partRefOnImage;
        /**
         * Separate from the String partNumber field: setting one never changes the other.
         */
        private int part_number;

        public String getRepPartNo() {
            return repPartNo;
        }

        public String getStdPartName() {
            return stdPartName;
        }

        public void setStdPartName(String stdPartName) {
            this.stdPartName = stdPartName;
        }

        public String getPartNumber() {
            return partNumber;
        }

        public void setPartNumber(String partNumber) {
            this.partNumber = partNumber;
        }

        public String getMjsid() {
            return mjsid;
        }

        public String getPartPrice() {
            return partPrice;
        }

        public void setPartPrice(String partPrice) {
            this.partPrice = partPrice;
        }

        public String getOrgPartName() {
            return orgPartName;
        }

        public String getBrand() {
            return brand;
        }

        public String getSubBrand() {
            return subBrand;
        }

        public String getSalesName() {
            return salesName;
        }

        public String getPartCode() {
            return partCode;
        }

        public String getSrcPartName() {
            return srcPartName;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getPrefix() {
            return prefix;
        }

        public void setPrefix(String prefix) {
            this.prefix = prefix;
        }

        public String getPartRefOnImage() {
            return partRefOnImage;
        }

        public int getPart_number() {
            return part_number;
        }

        public void setPart_number(int part_number) {
            this.part_number = part_number;
        }
    }
}
