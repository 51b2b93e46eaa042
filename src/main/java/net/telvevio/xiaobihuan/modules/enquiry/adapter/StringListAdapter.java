/*
 * Adds nothing to ContactPhoneAdapter; it only passes its context and list to that constructor.
 */
package net.telvevio.xiaobihuan.modules.enquiry.adapter;

import android.content.Context;

import java.util.List;

/**
 * 对话框里的文字列表，与 ContactPhoneAdapter 相同。
 */
public class StringListAdapter extends ContactPhoneAdapter {

    public StringListAdapter(Context context, List<String> list) {
        super(context, list);
    }
}
