package net.telvevio.xiaobihuan.common.entity;

public class HXMessageEntity {

    public static class Track {
    }
}
