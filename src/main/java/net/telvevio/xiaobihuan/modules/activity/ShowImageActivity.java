/*
 * Shows one remote image full screen and closes when the image is tapped; the image address comes
 * from the "remotepath" intent extra and is loaded through xUtils BitmapUtils.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.BaseActivity;

public class ShowImageActivity extends BaseActivity {

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.showimage);
        // A missing extra gives a null url, which is passed to display as it is.
        String url = getIntent().getStringExtra("remotepath");
        ImageView iv_show = (ImageView) findViewById(R.id.iv_show);
        BitmapDisplayConfig config = new BitmapDisplayConfig();
        // Load failures show the small default icon instead of leaving the view empty.
        config.setShowOriginal(false);
        config.setLoadFailedDrawable(getResources().getDrawable(R.drawable.icon_default_small));

        BitmapUtils bitmapUtils = new BitmapUtils(this);
        bitmapUtils.display(iv_show, url, config);

        iv_show.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // 退出界面
                ShowImageActivity.this.finish();
            }
        });
    }
}
