/*
 * Holds a room name; nothing in the class sets it.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.bean;

public class RoomInfo {
    private String roomName;

    public String getRoomName() {
        return roomName;
    }
}
