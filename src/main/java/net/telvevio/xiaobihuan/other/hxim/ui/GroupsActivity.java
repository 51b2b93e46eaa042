/*
 * Lists the ids of the group conversations the chat SDK knows, through an ArrayAdapter backed by
 * groupIds, and onResume rebuilds that list. Tapping a row stores the chosen group id in
 * preferences under CommDatas.HXGROUPID and starts HXMainActivity with no extras. The id is passed
 * only through that stored value.
 */
package net.telvevio.xiaobihuan.other.hxim.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.SpUtil;

/**
 * 群聊列表: the group conversations of the IM user; the list is read again on every resume (also
 * when a group change is broadcast). Tapping a group opens its chat.
 */
public class GroupsActivity extends AppCompatActivity {

    /**
     * Set in onCreate and cleared in onDestroy only while it still points to this instance.
     */
    public static GroupsActivity instance;

    /**
     * ArrayAdapter keeps this very list, so clearing and refilling it, then calling
     * notifyDataSetChanged, updates the rows.
     */
    private final List<String> groupIds = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hx_groups);
        instance = this;
        ListView listView = (ListView) findViewById(R.id.groups_list);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, groupIds);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes groupIds directly, since the adapter shows that same list.
                SpUtil.putString(GroupsActivity.this, CommDatas.HXGROUPID, groupIds.get(position));
                startActivity(new Intent(GroupsActivity.this, HXMainActivity.class));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        groupIds.clear();
        // Rows follow the iteration order of the SDK's conversation map, not any sorting.
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            if (conversation.getType() == EMConversation.EMConversationType.GroupChat) {
                // The conversation id is both the stored group id and the row text.
                groupIds.add(conversation.conversationId());
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }
}
