package net.telvevio.xiaobihuan.other.hxim.db;

import android.content.Context;

/**
 * 邀请消息的数据访问 for the contact and group invitations of the IM user; the message screen
 * only creates it.
 */
public class InviteMessgeDao {

    public InviteMessgeDao(Context context) {
    }
}
