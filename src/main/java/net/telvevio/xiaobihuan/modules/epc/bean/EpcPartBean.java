/*
 * Holds one catalog part, all as read-only text: gp_id, timer_name, price_4s, kps_code and
 * pic_path.
 */
package net.telvevio.xiaobihuan.modules.epc.bean;

public class EpcPartBean {
    private String gp_id;
    private String timer_name;
    private String price_4s;
    private String kps_code;
    private String pic_path;

    public String getGp_id() {
        return gp_id;
    }

    public String getTimer_name() {
        return timer_name;
    }

    public String getPrice_4s() {
        return price_4s;
    }

    public String getKps_code() {
        return kps_code;
    }

    public String getPic_path() {
        return pic_path;
    }
}
