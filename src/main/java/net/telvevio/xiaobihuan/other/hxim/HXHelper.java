package net.telvevio.xiaobihuan.other.hxim;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.EaseNotifier;
import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.Map;

import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.other.hxim.db.HXDBManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 环信帮助类: holds the IM user name in use, the chat contacts (nickname and avatar by IM user
 * name) and the current user's profile, and knows the app's picture-text ("track") messages.
 */
public class HXHelper {

    private static HXHelper instance;

    private final EaseNotifier notifier = new EaseNotifier();
    private final UserProfileManager userProfileManager = new UserProfileManager();
    private Map<String, EaseUser> contactList;
    private String username;

    public static synchronized HXHelper getInstance() {
        if (instance == null) {
            instance = new HXHelper();
        }
        return instance;
    }

    public EaseNotifier getNotifier() {
        return notifier;
    }

    public UserProfileManager getUserProfileManager() {
        return userProfileManager;
    }

    /** The IM user name in use; the chat database is named after it. */
    public void setCurrentUserName(String username) {
        this.username = username;
    }

    public String getCurrentUsernName() {
        return username;
    }

    /** Replaces the contacts kept in memory. */
    public void setContactList(Map<String, EaseUser> aContactList) {
        contactList = aContactList == null ? null : new HashMap<>(aContactList);
    }

    /** Keeps one contact in memory and in the chat database. */
    public void saveContact(EaseUser user) {
        getContactList().put(user.getUsername(), user);
        HXDBManager.getInstance().saveContact(user);
    }

    /** The contacts in memory, read from the chat database the first time. */
    public Map<String, EaseUser> getContactList() {
        if (contactList == null) {
            contactList = HXDBManager.getInstance().getContactList();
        }
        return contactList;
    }

    /** Logs out of the IM service and forgets the user's contacts. */
    public void logout(boolean unbindDeviceToken, final EMCallBack callback) {
        EMClient.getInstance().logout(unbindDeviceToken, new EMCallBack() {
            @Override
            public void onSuccess() {
                contactList = null;
                username = null;
                userProfileManager.currentUser = null;
                HXDBManager.getInstance().closeDB();
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String error) {
                if (callback != null) {
                    callback.onError(code, error);
                }
            }

            @Override
            public void onProgress(int progress, String status) {
                if (callback != null) {
                    callback.onProgress(progress, status);
                }
            }
        });
    }

    /** A picture-text message carries a "track" JSON attribute. */
    public boolean isPictureTxtMessage(EMMessage message) {
        try {
            return message.getJSONObjectAttribute("track") != null;
        } catch (HyphenateException e) {
            return false;
        }
    }

    /**
     * Turns the track fields of a history message into the "track" attribute read by the chat
     * rows (the keys of PictureText's JSON). Returns null when the map is empty or a JSONException
     * occurs.
     */
    public static JSONObject getMessageExtFromPicture(Map<String, String> map) {
        if (map == null || map.isEmpty()) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("messageType", map.get("category"));
            jsonObject.put("description", map.get("desc"));
            jsonObject.put("goodsid", map.get("goodsid"));
            jsonObject.put("id", map.get("id"));
            jsonObject.put("imgUrl", map.get("img_url"));
            jsonObject.put("storeid", map.get("storeid"));
            jsonObject.put("supplierType", map.get("supplierType"));
            jsonObject.put("title", map.get("title"));
            jsonObject.put("supplierid", map.get("supplierid"));
            return jsonObject;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The current user's chat profile (nickname and avatar), read from the stored login data. */
    public static class UserProfileManager {
        private EaseUser currentUser;

        public void asyncGetCurrentUserInfo(Context context) {
            EaseUser user = new EaseUser(getInstance().getCurrentUsernName());
            user.setNickname(SpUtil.getString(context, Constant.NICKNAME, ""));
            user.setAvatar(SpUtil.getString(context, Constant.AVATAR, ""));
            currentUser = user;
        }

        /** The profile last read, or null before asyncGetCurrentUserInfo. */
        public EaseUser getCurrentUserInfo() {
            return currentUser;
        }
    }
}
