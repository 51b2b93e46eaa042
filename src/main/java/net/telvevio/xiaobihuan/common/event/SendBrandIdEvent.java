/*
 * Event carrying one brand id string, set once in the constructor.
 */
package net.telvevio.xiaobihuan.common.event;

public class SendBrandIdEvent {
    private String brandid;

    public SendBrandIdEvent(String brandid) {
        this.brandid = brandid;
    }

    public String getBrandid() {
        return brandid;
    }
}
