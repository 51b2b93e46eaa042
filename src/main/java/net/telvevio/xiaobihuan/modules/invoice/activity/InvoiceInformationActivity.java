/*
 * Reads its three extras once in initEventAndData, seeds the two radio buttons from them and wires
 * the confirm button. Clicking confirm builds the result intent and finishes the screen.
 */
package net.telvevio.xiaobihuan.modules.invoice.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;

/**
 * 填写发票信息：确认订单里某个店铺要不要开发票。传入 "isNeedInvoice"、税点 "taxes" 和店铺位置 "position"，
 * 确定后以 RESULT_OK 把 "position" 和所选的 "isNeedInvoice" 交回。
 */
public class InvoiceInformationActivity extends BaseActivityByGushi {

    @Override
    protected int getLayout() {
        return R.layout.activity_invoice_information;
    }

    @Override
    protected void initEventAndData() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setToolBar(toolbar, "发票信息");
        // Defaults to -1 when the caller sent no position, and that value is passed back
        // unchanged.
        final int position = getIntent().getIntExtra("position", -1);
        boolean isNeedInvoice = getIntent().getBooleanExtra("isNeedInvoice", false);
        ((TextView) findViewById(R.id.tv_taxes)).setText("税点：" + getIntent().getStringExtra("taxes"));
        final RadioButton rbNeedInvoice = findViewById(R.id.rb_need_invoice);
        RadioButton rbNoInvoice = findViewById(R.id.rb_no_invoice);
        // Both buttons are set explicitly, so exactly one starts checked whatever the layout
        // declares; for example, false checks only the no-invoice button.
        rbNeedInvoice.setChecked(isNeedInvoice);
        rbNoInvoice.setChecked(!isNeedInvoice);
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra("position", position);
                // Read at click time, so it gives the user's last choice, not the starting value.
                data.putExtra("isNeedInvoice", rbNeedInvoice.isChecked());
                // Leaving with back skips this call, and the caller then gets RESULT_CANCELED with
                // no data.
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        });
    }
}
