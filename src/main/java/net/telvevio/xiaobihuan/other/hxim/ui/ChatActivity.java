/*
 * Chat screen built on the chat SDK's conversation. onCreate reads the extras, gets the
 * conversation, wires the send button and, on a first launch only, sends the picture-text from the
 * extras. It then loads the message list and asks the server for the store name. Every outgoing
 * message goes through sendMessage, which sets the group type and adds the sender's profile before
 * handing it to the SDK. refresh then rebuilds the messages list from the conversation for
 * MessageAdapter. A static field points to the live instance until it is destroyed.
 */
package net.telvevio.xiaobihuan.other.hxim.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.domain.PictureText;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.other.hxim.HXHelper;
import net.telvevio.xiaobihuan.other.hxim.bean.IMStoreBean;
import net.telvevio.xiaobihuan.other.hxim.widget.ChatRowPictureText;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聊天页面: the conversation with the IM user in the "userId" extra ("chatType" 2 is a group).
 * A PictureText in the "extData" extra is sent once as a picture-text ("track") message when the
 * chat opens. The title is the store the user belongs to, once the server has named it.
 */
public class ChatActivity extends AppCompatActivity {

    /**
     * Set in onCreate and cleared in onDestroy only if it still points to this instance, so an
     * older screen being destroyed does not clear a newer one.
     */
    public static ChatActivity activityInstance;

    /**
     * Null when the intent has no "userId" extra.
     */
    public String toChatUsername;
    /**
     * 2 means group chat; any other value, 1 by default, means a one-to-one chat.
     */
    protected int chatType;
    private EMConversation conversation;
    /**
     * Snapshot of the conversation rebuilt by refresh; MessageAdapter reads only this list.
     */
    private final List<EMMessage> messages = new ArrayList<>();
    private MessageAdapter adapter;
    private TextView titleTv;
    private EditText inputEt;
    /**
     * Kept so onDestroy can dispose of the store-name request, so its callback does not touch
     * titleTv after the screen is gone.
     */
    private Disposable storeNameDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hx_chat);
        activityInstance = this;
        // Read through an overridable method before anything else uses toChatUsername.
        toChatUsername = getChatUsername();
        chatType = getIntent().getIntExtra("chatType", 1);

        titleTv = (TextView) findViewById(R.id.chat_title);
        ListView listView = (ListView) findViewById(R.id.chat_list);
        inputEt = (EditText) findViewById(R.id.chat_input);
        Button sendBtn = (Button) findViewById(R.id.chat_send);
        // The IM user name is the title until loadStoreName finds a store name.
        titleTv.setText(toChatUsername);

        // The final true asks the SDK to create the conversation when none exists yet; the type
        // follows chatType.
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername,
                chatType == 2 ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat, true);
        // The adapter must exist before the picture-text send below, because sendMessage calls
        // refresh, which notifies the adapter.
        adapter = new MessageAdapter();
        listView.setAdapter(adapter);
        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so input of only spaces counts as empty and shows the prompt instead of
                // sending.
                String content = inputEt.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(ChatActivity.this, "请输入消息内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                sendMessage(EMMessage.createTxtSendMessage(content, toChatUsername));
                inputEt.setText("");
            }
        });

        Serializable extData = getIntent().getSerializableExtra("extData");
        // Sent only when there is no saved state, so recreating the screen, for example on
        // rotation, does not send the link again even though the extra is still in the intent.
        if (savedInstanceState == null && extData instanceof PictureText) {
            PictureText entity = (PictureText) extData;
            EMMessage message = EMMessage.createTxtSendMessage(
                    TextUtils.isEmpty(entity.getTitle()) ? "[链接]" : entity.getTitle(), toChatUsername);
            message.setAttribute("track", entity.getJSONObject());
            sendMessage(message);
        }
        // Loads the list when nothing was sent above; when something was, sendMessage has already
        // refreshed and this repeats it.
        refresh();
        loadStoreName();
    }

    /** The IM user or group the chat is with. */
    protected String getChatUsername() {
        return getIntent().getStringExtra("userId");
    }

    public String getToChatUsername() {
        return toChatUsername;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on each return to the screen so messages that arrived meanwhile appear and are
        // marked read; on launch this runs right after onCreate's refresh.
        refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (storeNameDisposable != null) {
            storeNameDisposable.dispose();
        }
        if (activityInstance == this) {
            activityInstance = null;
        }
    }

    private void sendMessage(EMMessage message) {
        // For group chats the message's chat type is switched to GroupChat before the SDK gets it.
        if (chatType == 2) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        // Each outgoing message carries the sender's nickname and avatar as a "userinfo" JSON
        // attribute.
        message.setAttribute("userinfo", buildUserInfo());
        EMClient.getInstance().chatManager().sendMessage(message);
        // Reloads from the conversation so the list reflects the message just handed to the SDK.
        refresh();
    }

    private JSONObject buildUserInfo() {
        JSONObject userInfo = new JSONObject();
        // Null until UserProfileManager.asyncGetCurrentUserInfo has run; both fields are then sent
        // as empty strings.
        EaseUser user = HXHelper.getInstance().getUserProfileManager().getCurrentUserInfo();
        try {
            userInfo.put("nickname", user == null ? "" : user.getNickname());
            userInfo.put("avatar", user == null ? "" : user.getAvatar());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return userInfo;
    }

    private void refresh() {
        // The whole list is rebuilt on each call, so its cost grows with the number of messages
        // the conversation returns.
        messages.clear();
        if (conversation != null) {
            messages.addAll(conversation.getAllMessages());
            // Every refresh marks the whole conversation as read.
            conversation.markAllMessagesAsRead();
        }
        adapter.notifyDataSetChanged();
    }

    private void loadStoreName() {
        // Groups and a missing user name skip the lookup, and the title keeps what onCreate set.
        if (chatType == 2 || TextUtils.isEmpty(toChatUsername)) {
            return;
        }
        // The stored access token, or an empty string when none is saved.
        String token = SpUtil.getString(this, Constant.ACCESSTOKEN, "");
        // The request runs on the io scheduler and its result arrives on the main thread, where
        // setting the title text is allowed.
        storeNameDisposable = RetrofitHelper.getBaseApis().getStoreInforByImuserName(token, toChatUsername)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<IMStoreBean>() {
                    @Override
                    public void accept(IMStoreBean bean) {
                        // The title changes only for code 1000 with a non-empty store name; any
                        // other response leaves it as it is.
                        if (bean.getCode() == 1000 && bean.getResult() != null
                                && !TextUtils.isEmpty(bean.getResult().getStore_name())) {
                            titleTv.setText(bean.getResult().getStore_name());
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Giving an error consumer means a failed request ends here instead of going
                    // to RxJava's global error handler.
                    @Override
                    public void accept(Throwable throwable) {
                        // the title stays the IM user name
                    }
                });
    }

    /** Sender and text for plain messages; picture-text messages get their own chat row. */
    private class MessageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Type 0 is a plain row and type 1 a picture-text row; getItemViewType must stay
            // within 0 and 1.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // A message counts as picture-text when it has a "track" JSON attribute.
            return HXHelper.getInstance().isPictureTxtMessage(getItem(position)) ? 1 : 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EMMessage message = getItem(position);
            if (getItemViewType(position) == 1) {
                // The row's layout depends on the message type, so rows are not reused.
                ChatRowPictureText row = new ChatRowPictureText(ChatActivity.this, message, position, this);
                row.setUpView(message, position);
                return row;
            }
            // convertView is only reused for plain rows, since ListView hands back views of the
            // same type.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(android.R.layout.simple_list_item_2, parent, false);
            }
            TextView senderTv = (TextView) convertView.findViewById(android.R.id.text1);
            TextView contentTv = (TextView) convertView.findViewById(android.R.id.text2);
            senderTv.setText(senderName(message));
            // The body type is checked first, so any text message shows its text; images and voice
            // get placeholders, and other types show nothing.
            if (message.getBody() instanceof EMTextMessageBody) {
                contentTv.setText(((EMTextMessageBody) message.getBody()).getMessage());
            } else if (message.getType() == EMMessage.Type.IMAGE) {
                contentTv.setText("[图片]");
            } else if (message.getType() == EMMessage.Type.VOICE) {
                contentTv.setText("[语音]");
            } else {
                contentTv.setText("");
            }
            return convertView;
        }

        /**
         * Sent messages show "我"; received ones show the sender's contact nickname, or the sender
         * id when there is no contact or its nickname is empty.
         */
        private String senderName(EMMessage message) {
            if (message.direct() == EMMessage.Direct.SEND) {
                return "我";
            }
            // The first call to getContactList in a session reads the contacts from the chat
            // database, here on the UI thread.
            EaseUser user = HXHelper.getInstance().getContactList().get(message.getFrom());
            return user != null && !TextUtils.isEmpty(user.getNickname()) ? user.getNickname() : message.getFrom();
        }
    }
}
