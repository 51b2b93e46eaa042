/*
 * Keeps IM contacts in a users table keyed by username: saveContact inserts or replaces one row,
 * and getContactList reads every row into a map. The open helper is created lazily in db(), using
 * HXHelper's current user name at that moment as the file name. Each public method is synchronized
 * on the single instance, so all callers share one helper.
 */
package net.telvevio.xiaobihuan.other.hxim.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.hyphenate.easeui.domain.EaseUser;

import java.util.HashMap;
import java.util.Map;

import net.telvevio.xiaobihuan.UQiApplication;
import net.telvevio.xiaobihuan.other.hxim.HXHelper;

/**
 * 环信聊天数据库: one SQLite database per IM user (named after HXHelper's current user name)
 * holding the chat contacts. closeDB closes it, so the next use opens the database of the user
 * then logged in.
 */
public class HXDBManager {
    private static final String TABLE_USERS = "users";
    private static final String COLUMN_USERNAME = "username";
    private static final String COLUMN_NICK = "nick";
    private static final String COLUMN_AVATAR = "avatar";

    /**
     * Created on the first getInstance call; getInstance is synchronized so only one instance is
     * made.
     */
    private static HXDBManager instance;
    /**
     * Null until the first db() call and again after closeDB.
     */
    private DbOpenHelper dbHelper;

    public static synchronized HXDBManager getInstance() {
        if (instance == null) {
            instance = new HXDBManager();
        }
        return instance;
    }

    /**
     * replace is SQLite's insert-or-replace; since username is the primary key, saving the same
     * user twice leaves one row with the latest nickname and avatar.
     */
    public synchronized void saveContact(EaseUser user) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_USERNAME, user.getUsername());
        values.put(COLUMN_NICK, user.getNickname());
        values.put(COLUMN_AVATAR, user.getAvatar());
        db().replace(TABLE_USERS, null, values);
    }

    public synchronized Map<String, EaseUser> getContactList() {
        Map<String, EaseUser> users = new HashMap<>();
        // Reads all rows in no particular order; cursor columns 0, 1 and 2 follow this
        // projection's order.
        Cursor cursor = db().query(TABLE_USERS, new String[]{COLUMN_USERNAME, COLUMN_NICK, COLUMN_AVATAR},
                null, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                EaseUser user = new EaseUser(cursor.getString(0));
                user.setNickname(cursor.getString(1));
                user.setAvatar(cursor.getString(2));
                // Keyed by username, so the map has one entry per table row.
                users.put(user.getUsername(), user);
            }
        } finally {
            // Closed in finally so the cursor is released even if building a user throws.
            cursor.close();
        }
        return users;
    }

    public synchronized void closeDB() {
        if (dbHelper != null) {
            dbHelper.close();
            dbHelper = null;
        }
    }

    private SQLiteDatabase db() {
        if (dbHelper == null) {
            // String concatenation turns a null current user name into "null", which gives the
            // file name null_hx.db.
            dbHelper = new DbOpenHelper(UQiApplication.getAppContext(), HXHelper.getInstance().getCurrentUsernName() + "_hx.db");
        }
        // The first getWritableDatabase call on a new file creates it and runs onCreate.
        return dbHelper.getWritableDatabase();
    }

    private static class DbOpenHelper extends SQLiteOpenHelper {
        DbOpenHelper(Context context, String name) {
            // Schema version 1; onUpgrade does nothing, so the table is only ever built by
            // onCreate.
            super(context, name, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // The username primary key is what makes saveContact's replace overwrite instead of
            // duplicating.
            db.execSQL("CREATE TABLE " + TABLE_USERS + " (" + COLUMN_USERNAME + " TEXT PRIMARY KEY, "
                    + COLUMN_NICK + " TEXT, " + COLUMN_AVATAR + " TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
