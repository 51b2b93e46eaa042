/*
 * Shows the confirmation screen after an invoice request, with 申请成功 as the toolbar title. Its
 * single button only calls finish(), which closes this screen.
 */
package net.telvevio.xiaobihuan.modules.financial.activity;

import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;

/**
 * <p>描述: 申请开票成功</p>
 **/
public class ApplyInvoiceSuccessActivity extends BaseActivityByGushi {
    private static final String TAG = ApplyInvoiceSuccessActivity.class.getSimpleName();

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_show_oder)
    Button btnShowOder;

    @Override
    protected int getLayout() {
        return R.layout.activity_apply_invoice_success;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar,"申请成功");
    }




    /**
     * Wired up by the binding class, which debounces rapid repeated taps.
     */
    @OnClick(R.id.btn_show_oder)
    public void onViewClicked() {
        finish();
    }
}
