/*
 * Read-only record of one past VIN lookup: its id, VIN text, model name and level_id. All are
 * Strings that stay null until filled from outside.
 */
package net.telvevio.xiaobihuan.common.entity;

public class VinHistoryEntity {
    private String id;
    private String level_id;
    private String model_name;
    private String vin;

    public String getId() {
        return id;
    }

    public String getLevel_id() {
        return level_id;
    }

    public String getModel_name() {
        return model_name;
    }

    public String getVin() {
        return vin;
    }
}
