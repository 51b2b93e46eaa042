package net.telvevio.xiaobihuan.modules.easy_damage_part.bean;

/**
 * One cell of the order grid. BLANK is the only status the grid tells apart.
 */
public class OrderInfo {
    private Status status;

    public Status getStatus() {
        return status;
    }

    public enum Status {
        BLANK
    }
}
