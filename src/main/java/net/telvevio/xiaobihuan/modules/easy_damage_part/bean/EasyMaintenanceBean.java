/*
 * Carries a single string code with no setter or constructor.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.bean;

public class EasyMaintenanceBean {
    private String code;

    public String getCode() {
        return code;
    }
}
