/*
 * Gates member-only features on a membership state code and a login flag, both read through
 * SpUtil. isMember and isLoginTipAndMember return true only when the state is "2". For "1", "3" or
 * "4" they first show a dialog built from the shared static context. For those and any other state
 * they then fall through to a login check and return false. The login checks set that static
 * context to null, so it holds a value only while one call runs, and the upgrade dialog keeps its
 * own copy for its button.
 */
package net.telvevio.xiaobihuan.common.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import net.telvevio.xiaobihuan.modules.activity.LoginActivity2;
import net.telvevio.xiaobihuan.modules.activity.UpgradeMembershipActivity;

public class MemberAlert {
    /**
     * Holds the context only while a call runs; it is cleared before the call returns. The dialogs
     * capture it when they are built.
     */
    private static Context mActivity;


    /**
     * Even when the login check passes, the result is false; the check only decides whether a
     * toast and a jump to the login screen follow the dialog. For state "1" on a logged-out
     * device, both the upgrade dialog and the login screen are opened.
     */
    public static boolean isMember(Context context) {
        mActivity = context;
        String state = SpUtil.getString(context, Constant.STATE, "");
        if (TextUtils.equals("1", state)) {
            dialogone("您还不是会员，请点击继续升级为会员");
        } else if (TextUtils.equals("2", state)) {
            mActivity = null;
            return true;
        } else if (TextUtils.equals("3", state)) {
            dialogthree();
        } else if (TextUtils.equals("4", state)) {
            dialogone("审核被拒，请重新提交信息");
        }
        boolean loginStatus = loginStatus(context);
        if (!loginStatus) {
            return false;
        }
        return false;
    }

    /**
     * Same flow as isMember, except that the login check only shows a toast and never opens the
     * login screen.
     */
    public static boolean isLoginTipAndMember(Context context) {
        mActivity = context;
        String state = SpUtil.getString(context, Constant.STATE, "");
        if (TextUtils.equals("1", state)) {
            dialogone("您还不是会员，请点击继续升级为会员");
        } else if (TextUtils.equals("2", state)) {
            mActivity = null;
            return true;
        } else if (TextUtils.equals("3", state)) {
            dialogthree();
        } else if (TextUtils.equals("4", state)) {
            dialogone("审核被拒，请重新提交信息");
        }
        boolean loginStatus = loginStatusOnlyTip(context);
        if (!loginStatus) {
            return false;
        }
        return false;
    }

    private static void dialogone(String message) {
        // Copied into a local because mActivity is set to null before the user can tap, so the
        // listener must not read the field.
        final Context activity = mActivity;
        AlertDialog.Builder alertDialog = DialogUtils.getAlertDialog(mActivity, true);
        alertDialog.setTitle("提示")
                .setMessage(message)
                .setPositiveButton("继续", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The context is captured when the dialog is built.
                        Intent intent = new Intent(activity, UpgradeMembershipActivity.class);
                        activity.startActivity(intent);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).create();
        alertDialog.show();
    }


    /**
     * Its only button does nothing, so unlike dialogone it needs no copy of the context.
     */
    private static void dialogthree() {
        AlertDialog.Builder alertDialog = DialogUtils.getAlertDialog(mActivity, true);
        alertDialog.setTitle("提示")
                .setMessage("已申请会员，审核中...(收到审核通过短信后请重新登录)")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).create();
        alertDialog.show();
    }

    /**
     * Reads the stored login flag, which defaults to false when none is saved. On false it shows a
     * toast and starts the login screen with the passed context, not the static field.
     */
    public static boolean loginStatus(Context context) {
        mActivity = null;
        boolean isLogined = SpUtil.getBoolean(context, Constant.isLogined, false);
        if (!isLogined) {
            ToastUtil.show(context, "请登录后进行操作");
            Intent intent = new Intent(context, LoginActivity2.class);
            context.startActivity(intent);
            return false;
        }
        return true;
    }

    public static boolean loginStatusOnlyTip(Context context) {
        mActivity = null;
        boolean isLogined = SpUtil.getBoolean(context, Constant.isLogined, false);
        if (!isLogined) {
            ToastUtil.show(context, "请登录后进行操作");
            return false;
        }
        return true;
    }
}
