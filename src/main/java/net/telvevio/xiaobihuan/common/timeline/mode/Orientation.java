package net.telvevio.xiaobihuan.common.timeline.mode;

/**
 * Which way the timeline runs.
 */
public enum Orientation {
    VERTICAL, HORIZONTAL
}
