package net.telvevio.xiaobihuan.common.adapter;

import java.io.Serializable;

/**
 * One car type that a VIN decodes to, as the VIN search returns it in its vehicleList. It is
 * passed on to the detail screen as a Serializable extra.
 */
public class VinCarTypeEntity implements Serializable {
    private String vehicleName;
    private String vehicleNameNew;
    private String brandName;
    private String familyName;
    private String groupName;
    private String engineModel;
    private String pl;
    private String valveNum;
    private String gearboxName;
    private String drivenType;
    private String fuelJetType;
    private String uqi_checode;

    public String getVehicleName() {
        return vehicleName;
    }

    public String getVehicleNameNew() {
        return vehicleNameNew;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getFamilyName() {
        return familyName;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getEngineModel() {
        return engineModel;
    }

    public String getPl() {
        return pl;
    }

    public String getValveNum() {
        return valveNum;
    }

    public String getGearboxName() {
        return gearboxName;
    }

    public String getDrivenType() {
        return drivenType;
    }

    public String getFuelJetType() {
        return fuelJetType;
    }

    public String getUqi_checode() {
        return uqi_checode;
    }
}
