/*
 * Holds a banner picture and its start and end times, all as Strings exposed only through getters.
 */
package net.telvevio.xiaobihuan.common.bean;

public class SplashPageBean {
    private String end_time;
    private String pic_banner;
    private String start_time;

    public String getEnd_time() {
        return end_time;
    }

    public String getPic_banner() {
        return pic_banner;
    }

    public String getStart_time() {
        return start_time;
    }
}
