/*
 * Offers a choice between the camera and the gallery, then starts the matching system activity for
 * a result. The caller's position is folded into the request code, as position + 100 for the
 * camera and position + 200 for the gallery. An activity with several image slots can then tell in
 * onActivityResult which slot and which source a result belongs to; with position 3 the codes are
 * 103 and 203. Storage permission requests use code 2231 and do not open the gallery themselves.
 */
package net.telvevio.xiaobihuan.common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import java.io.File;

public class PicPicker {

    private static String[] PERMISSIONS_STORAGE = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    public static void showPicturePicker(final Activity activity, final int position) {
        AlertDialog.Builder alertDialog = DialogUtils.getAlertDialog(activity, true);
        alertDialog.setTitle("选择图片")
                .setNegativeButton("取消", null)
                .setItems(new String[]{"拍照", "相册"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        switch (which) {
                            case 0:
                                // Without camera permission, only an explanatory dialog is shown
                                // and no permission request is made.
                                int res = activity.getBaseContext().checkCallingOrSelfPermission(Manifest.permission.CAMERA);
                                if (res != PackageManager.PERMISSION_GRANTED) {
                                    AlertDialog.Builder builder = DialogUtils.getAlertDialog(activity, true);
                                    builder.setTitle("提示")
                                            .setMessage("相机功能好像有问题哦~您可以去设置里检查是否开启相机权限！")
                                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                }
                                            }).create();
                                    builder.show();
                                } else {
                                    //跳转到调用系统相机
                                    Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    // The photo goes to a fixed image.jpg at the external storage
                                    // root, so each capture replaces the previous one.
                                    File file = new File(Environment.getExternalStorageDirectory(), "image.jpg");
                                    Uri imageUri;
                                    if (Build.VERSION.SDK_INT >= 24) {
                                        it.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        // 通过这个方法生成的Uri来指定系统相机拍摄照片的输出路径，返回一个content://xxx.xx/xx的路径
                                        imageUri = FileProvider.getUriForFile(activity, "net.telvevio.qpxiaobihuan.fileProvider", file);
                                    } else {
                                        // 指定系统相机拍摄照片的输出路径
                                        imageUri = Uri.fromFile(file);
                                    }
                                    it.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

                                    activity.startActivityForResult(it, position + 100);
                                }
                                break;
                            case 1:
                                // Read and then write access are requested one at a time, and a
                                // grant does not open the gallery. The gallery opens only on a tap
                                // made once both are held.
                                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 2231);
                                } else {
                                    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2231);
                                    } else {

                                        // Picks from the external images collection, limited to
                                        // image types.
                                        Intent local = new Intent(Intent.ACTION_PICK, null);
                                        local.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                        activity.startActivityForResult(local, position + 200);
                                    }
                                }
                                break;
                        }
                    }
                }).create();
        alertDialog.show();
    }

    private void choosePhoto() {
    }


}
