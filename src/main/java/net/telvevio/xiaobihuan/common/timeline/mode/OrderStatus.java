package net.telvevio.xiaobihuan.common.timeline.mode;

/**
 * The state of one step on the delivery timeline.
 */
public enum OrderStatus {
    COMPLETED, ACTIVE, INACTIVE
}
