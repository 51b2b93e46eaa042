/*
 * Shows the activity_return_shop_new_confirm layout with no views wired and no data loaded;
 * onCreate and initContent each set that same layout.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.os.Bundle;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.BaseActivity;

public class ReturnShopNewConfirmActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_shop_new_confirm);
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_return_shop_new_confirm);
    }
}
