/*
 * Read-only reply wrapper for a vehicle lookup: code and message strings, plus a BodyBean whose
 * vehicleList holds VehicleListBean rows. Each row gives brand, family, year, engine, gearbox and
 * configuration as text. Since the rows sit in a list, one lookup can carry several vehicles. Body
 * and vehicleList can each be null, so a caller needs two null checks before reading a row.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.util.List;

public class VINCarInfoEntity {
    private BodyBean body;
    private String code;
    private String message;

    public BodyBean getBody() {
        return body;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public static class BodyBean {
        private List<VehicleListBean> vehicleList;

        public List<VehicleListBean> getVehicleList() {
            return vehicleList;
        }

        public static class VehicleListBean {
            private String brandName;
            private String cfgLevel;
            private String engineDesc;
            private String familyName;
            private String gearboxName;
            private String yearPattern;

            public String getBrandName() {
                return brandName;
            }

            public String getCfgLevel() {
                return cfgLevel;
            }

            public String getEngineDesc() {
                return engineDesc;
            }

            public String getFamilyName() {
                return familyName;
            }

            public String getGearboxName() {
                return gearboxName;
            }

            public String getYearPattern() {
                return yearPattern;
            }
        }
    }
}
