/*
 * Carries the single address_id String, read through one getter.
 */
package net.telvevio.xiaobihuan.common.entity;

public class NewAddBean {
    private String address_id;

    public String getAddress_id() {
        return address_id;
    }
}
