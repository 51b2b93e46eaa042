/*
 * Lists the IM client's local conversations on a one-page ViewPager under a single tab, and opens
 * a chat when one is tapped. Each row shows the conversation id, its unread count and its last
 * text message. onCreate builds the list, its adapter and the pager once. onResume refills the
 * shared conversations list from the chat manager, and the unread badge, every time the screen
 * comes back, so counts cleared inside a chat show here on return. A group conversation hands its
 * id to HXMainActivity through SpUtil under CommDatas.HXGROUPID; any other conversation opens
 * ChatActivity with chatType 1 and the id as userId.
 */
package net.telvevio.xiaobihuan.other.hxim.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.SpUtil;

/**
 * 我的消息: the IM user's conversations in a tab, each with its last message and unread count. Tapping a
 * conversation opens its chat (a group opens the group chat).
 */
public class MessageActivity extends AppCompatActivity {

    Toolbar mToolbar;
    TabLayout mainTl;
    ViewPager mainVp;
    TextView unread_msg_numbers;
    TextView unreadLabel;
    TextView unread_msg_numberss;

    /**
     * Backing list of the adapter, cleared and refilled in onResume; the item click reads it by
     * position, so it must stay in step with what the adapter shows.
     */
    private final List<EMConversation> conversations = new ArrayList<>();
    private ArrayAdapter<EMConversation> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hx_message);
        ButterKnife.bind(this);
        mToolbar.setTitle("消息");
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // These two badges stay hidden on this screen; only unreadLabel carries the total, which
        // onResume sets.
        unread_msg_numbers.setVisibility(View.GONE);
        unread_msg_numberss.setVisibility(View.GONE);

        final ListView listView = new ListView(this);
        // The two-line row layout is used with text1 as the bound field; super.getView fills text1
        // with the item's toString, which is then replaced by the conversation id.
        adapter = new ArrayAdapter<EMConversation>(this, android.R.layout.simple_list_item_2, android.R.id.text1, conversations) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                EMConversation conversation = getItem(position);
                ((TextView) view.findViewById(android.R.id.text1)).setText(conversation.conversationId());
                EMMessage last = conversation.getLastMessage();
                // Only a text body is shown; a last message of any other type, or none, leaves the
                // second line as just the unread prefix or empty. Example: 3 unread and a last
                // text of "hi" gives "[3条未读] hi", while 0 unread gives "hi".
                String text = last != null && last.getBody() instanceof EMTextMessageBody
                        ? ((EMTextMessageBody) last.getBody()).getMessage() : "";
                ((TextView) view.findViewById(android.R.id.text2)).setText(
                        conversation.getUnreadMsgCount() > 0 ? "[" + conversation.getUnreadMsgCount() + "条未读] " + text : text);
                return view;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EMConversation conversation = conversations.get(position);
                Intent intent;
                if (conversation.getType() == EMConversation.EMConversationType.GroupChat) {
                    // The id must be stored before startActivity, since HXMainActivity gets no
                    // extra and reads it back from SpUtil as its chat username.
                    SpUtil.putString(MessageActivity.this, CommDatas.HXGROUPID, conversation.conversationId());
                    intent = new Intent(MessageActivity.this, HXMainActivity.class);
                } else {
                    intent = new Intent(MessageActivity.this, ChatActivity.class);
                    intent.putExtra("chatType", 1);
                    intent.putExtra("userId", conversation.conversationId());
                }
                startActivity(intent);
            }
        });
        // A single page holding the conversation list, so the tab strip shows one "会话" tab through
        // setupWithViewPager.
        mainVp.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 1;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The same listView instance is returned for the page; destroyItem removes it from
                // the container again when the pager drops the page.
                container.addView(listView);
                return listView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return "会话";
            }
        });
        mainTl.setupWithViewPager(mainVp);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilt on every resume, not only in onCreate, so returning from a chat shows new
        // messages and cleared unread counts; adapter is set because onCreate runs before
        // onResume.
        conversations.clear();
        conversations.addAll(EMClient.getInstance().chatManager().getAllConversations().values());
        adapter.notifyDataSetChanged();
        // Total unread across all conversations; the label is hidden when it is 0.
        int unread = EMClient.getInstance().chatManager().getUnreadMsgsCount();
        unreadLabel.setText(String.valueOf(unread));
        unreadLabel.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
    }
}
