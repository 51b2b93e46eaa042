package net.telvevio.xiaobihuan.other.hxim.ui;

import android.os.Bundle;

import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.SpUtil;

/**
 * 帮买群聊: the group chat of the help-buy order whose group id is stored under
 * CommDatas.HXGROUPID, with the history imported before it opens.
 */
public class HXMainActivity extends ChatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("chatType", 2);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getChatUsername() {
        return SpUtil.getString(this, CommDatas.HXGROUPID, "");
    }
}
