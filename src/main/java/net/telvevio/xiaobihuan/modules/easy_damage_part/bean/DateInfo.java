/*
 * Read-only pair of a date text and a weekday text, both plain strings with no parsing.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.bean;

public class DateInfo {
    private String date;
    private String week;

    public String getDate() {
        return date;
    }

    public String getWeek() {
        return week;
    }
}
