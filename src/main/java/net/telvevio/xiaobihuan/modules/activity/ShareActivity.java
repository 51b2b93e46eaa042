package net.telvevio.xiaobihuan.modules.activity;

import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;

/**
 * 分享：显示下载本应用的二维码。
 */
public class ShareActivity extends BaseActivityByGushi {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.img_qrcode)
    ImageView qrcodeIv;

    @Override
    protected int getLayout() {
        return R.layout.activity_share;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, "分享");
    }
}
