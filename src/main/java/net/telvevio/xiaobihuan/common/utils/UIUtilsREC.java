/*
 * Static UI helpers. One sets a hidden PopupWindow option through reflection, one logs in through
 * EMClient with credentials from SpUtil, and one shows a camera-or-album dialog that starts an
 * activity for result. Login sends Handler message 1 before the attempt. When the attempt ends, it
 * sends 2 followed by a MessageDispatcher result tagged with the caller's requestCode: "success"
 * on success and an empty string on failure. Login writes CommDatas.isChanged, and the picker
 * writes CommDatas.PicId, which then names the camera directory.
 */
package net.telvevio.xiaobihuan.common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import java.io.File;
import java.lang.reflect.Method;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.c.MessageDispatcher;
import net.telvevio.xiaobihuan.other.hxim.HXHelper;
import net.telvevio.xiaobihuan.other.hxim.db.HXDBManager;

public class UIUtilsREC {

    /**
     * 通过反射调用PopupWindow的setTouchModal
     *
     * @param popupWindow
     *            popwindow
     * @param touchModal
     */
    public static void setPopupWindowTouchModal(PopupWindow popupWindow,
                                                boolean touchModal) {
        // A null window is ignored, so callers need not check it first.
        if (null == popupWindow) {
            return;
        }
        Method method = null;
        try {
            // getDeclaredMethod finds the non-public setTouchModal(boolean), and setAccessible
            // lets invoke bypass Java access checks.
            method = PopupWindow.class.getDeclaredMethod("setTouchModal",
                    boolean.class);
            method.setAccessible(true);
            method.invoke(popupWindow, touchModal);
        } catch (Exception e) {
            // Any reflection failure is only printed, and the window stays unchanged.
            e.printStackTrace();
        }
    }
    //环信登录
    public static void login(final Context aCtx, final Handler mHandler, final int requestCode) {
        // Offline, a toast is shown and the method returns before message 1, so neither the
        // Handler nor the dispatcher hears anything.
        if (!AppInfo.checkInternet(aCtx)) {
            ToastUtil.show(aCtx, R.string.network_isnot_available);
            return;
        }
        // Sent before the asynchronous attempt; message 2 in either callback closes the bracket.
        mHandler.sendEmptyMessage(1);
        HXDBManager.getInstance().closeDB();
        final String username = SpUtil.getString(aCtx, CommDatas.HXUSERNAME, "");
        final String password = SpUtil.getString(aCtx, CommDatas.HXPWD, "");
        // Set before the outcome is known, so the name stays even when login fails.
        HXHelper.getInstance().setCurrentUserName(username);
        // Returns at once, and the outcome arrives later through onSuccess or onError.
        EMClient.getInstance().login(username, password, new EMCallBack() {

            @Override
            public void onSuccess() {
                // True here and false in onError, so it records the latest finished attempt.
                CommDatas.isChanged = true;
                HXHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo(aCtx);
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(2);
                    // The result text "success" together with requestCode lets the receiving
                    // Handler tell which login request finished and that it worked.
                    MessageDispatcher.getInstance().sendResultToHandler("success", requestCode, mHandler);
                }
                Log.i("afa", "登录环信成功！！");
            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(int code, String message) {
                String MSG = "登录环信失败！";
                Log.e("TAG", MSG);
                //登录环信失败
                CommDatas.isChanged = false;
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(2);
                    // An empty result text marks failure for the same requestCode, and no error
                    // code or message is passed along.
                    MessageDispatcher.getInstance().sendResultToHandler("", requestCode, mHandler);
                }
            }
        });
    }

    public static void showPicturePicker(final Activity activity, int id) {
        // Stored statically so it survives until the camera returns; each call overwrites it.
        CommDatas.PicId = id;

        final AlertDialog.Builder builder = DialogUtils.getAlertDialog(activity, true);
        builder.setTitle("选择图片");
        builder.setNegativeButton("取消", null);
        // which is the item index: 0 for camera and 1 for album. Cancel closes the dialog without
        // reaching this listener.
        builder.setItems(new String[]{"拍照", "相册"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        //判断是否有相机权限
                        int res = activity.getBaseContext().checkCallingOrSelfPermission(Manifest.permission.CAMERA);
                        // Permission is checked only for the camera choice. When it is denied, the
                        // hint dialog's OK button finishes the activity.
                        if (res == PackageManager.PERMISSION_GRANTED) {
                            Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // For example, id 3 gives <external storage>/3/image.jpg.
                            String path = Environment.getExternalStorageDirectory() + "/" + CommDatas.PicId;
                            File filePath = new File(path);
                            // delete removes only a file or an empty directory. A directory that
                            // still holds an image remains, and mkdir returns false, but the path
                            // is still used.
                            if (filePath.exists()) {
                                filePath.delete();
                            }
                            filePath.mkdir();
                            File file = new File(filePath, "image.jpg");
                            Uri imageUri;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                it.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                imageUri = FileProvider.getUriForFile(activity,
                                        "net.telvevio.qpxiaobihuan.fileProvider", file);
                            } else {
                                imageUri = Uri.fromFile(file);
                            }
                            // Makes the camera write the full image to this URI rather than a
                            // thumbnail in the extras.
                            it.putExtra(MediaStore.EXTRA_OUTPUT,
                                    imageUri);
                            // Request code 1 is for the camera and 2 for the album, so
                            // onActivityResult can tell them apart.
                            activity.startActivityForResult(it,
                                    1);
                        } else {
                            AlertDialog.Builder builderT = DialogUtils.getAlertDialog(activity, true);
                            builderT.setTitle("提示").setMessage("相机功能好像有问题哦~您可以去设置里检查是否开启相机权限！").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int whitch) {
                                    activity.finish();
                                }
                            }).create();
                            builderT.show();
                        }
                        break;
                    case 1:
                        Intent local = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        local.setDataAndType(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                "image/*");
                        activity.startActivityForResult(local,
                                2);
                        break;
                    default:
                        break;
                }
            }
        });
        builder.create().show();
    }

}
