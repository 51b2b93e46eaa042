/*
 * Shows a fixed instructions screen for taking OCR photos; its only setup is the toolbar title,
 * and the rest of the content comes from its layout.
 */
package net.telvevio.xiaobihuan.modules.vinsearch.activity;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;

public class VinSerchInstructions extends BaseActivityByGushi {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected int getLayout() {
        return R.layout.activity_vin_serch_instructions;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar,"OCR拍照说明");
    }
}
