/*
 * Carries a single string code. With no setter or constructor, shown code never assigns it.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.bean;

public class CarmodelAdaptCorrectBean {
    private String code;

    public String getCode() {
        return code;
    }
}
