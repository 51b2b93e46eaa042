package net.telvevio.xiaobihuan.modules.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;

/**
 * 绑定公众号：显示公众号二维码，点“保存”把二维码存进相册。
 */
public class BindingGZHActivity extends BaseActivityByGushi {
    Toolbar toolbar;
    ImageView img_qrcode;
    TextView save_qrcode;

    @Override
    protected int getLayout() {
        return R.layout.activity_binding_gzh;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, "绑定公众号");
        save_qrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Drawable drawable = img_qrcode.getDrawable();
                if (!(drawable instanceof BitmapDrawable)) {
                    return;
                }
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                String uri = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "qrcode", "");
                ToastUtil.show(getContext(), uri == null ? "保存失败" : "已保存到相册");
            }
        });
    }
}
