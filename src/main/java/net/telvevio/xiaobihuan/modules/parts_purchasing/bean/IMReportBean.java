/*
 * Report tree: a brand name and model info, then a list of parts. Each part has a name, a number,
 * an image and a list of quality sources. Each source carries an amount, a brand name, a remark,
 * qualityFrom and a warranty. All three levels implement Serializable, so the whole tree can
 * travel as one serialized object.
 */
package net.telvevio.xiaobihuan.modules.parts_purchasing.bean;

import java.io.Serializable;
import java.util.List;

public class IMReportBean implements Serializable {
    private String brand_name;
    private String model_info;
    private List<IMReportBean.AutopartsBean> autoparts;

    public String getBrand_name() {
        return brand_name;
    }

    public String getModel_info() {
        return model_info;
    }

    public List<IMReportBean.AutopartsBean> getAutoparts() {
        return autoparts;
    }

    public static class AutopartsBean implements Serializable {
        private String part_name;
        private String part_num;
        /**
         * Each part has its own list, which is null if it was never filled, so iterate only after
         * a null check.
         */
        private List<IMReportBean.AutopartsBean.QualitySourceBean> quality_source;
        private String part_img;

        public String getPart_name() {
            return part_name;
        }

        public String getPart_num() {
            return part_num;
        }

        public List<IMReportBean.AutopartsBean.QualitySourceBean> getQuality_source() {
            return quality_source;
        }

        public String getPart_img() {
            return part_img;
        }

        /**
         * Must stay Serializable, because the report reaches these through its parts and one
         * non-serializable level makes writing the whole report fail.
         */
        public static class QualitySourceBean implements Serializable {
            private String amount;
            private String brandName;
            private String remark;
            private String qualityFrom;
            private String warranty;

            public String getAmount() {
                return amount;
            }

            public String getBrandName() {
                return brandName;
            }

            public String getRemark() {
                return remark;
            }

            public String getQualityFrom() {
                return qualityFrom;
            }

            public String getWarranty() {
                return warranty;
            }
        }
    }
}
