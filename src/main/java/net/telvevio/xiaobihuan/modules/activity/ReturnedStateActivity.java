/*
 * Confirmation screen shown after a return request is submitted. It reads the refund order number
 * and the time from the intent extras and shows the time through a formatted string resource. It
 * offers back, a finish button, and a button that opens the return details for that order number.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.BaseActivity;
import net.telvevio.xiaobihuan.navigation.Navigator;

/**退货单提交成功界面
 */


public class ReturnedStateActivity extends BaseActivity implements View.OnClickListener {
    private String refundOrderSn;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_returned_state);
        TextView mTitle = (TextView) findViewById(R.id.common_title_name);
        mTitle.setText("提交退货单成功");
        findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
        findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);
        findViewById(R.id.common_title_back).setOnClickListener(this);
        findViewById(R.id.tv_return_finish).setOnClickListener(this);
        findViewById(R.id.tv_look_order).setOnClickListener(this);

        TextView view = (TextView) findViewById(R.id.applyStateTv);
        TextView timeTv = (TextView) findViewById(R.id.timeTv);
        // getExtras() is dereferenced directly, so the launching intent must carry extras; both
        // keys are expected there.
        refundOrderSn = getIntent().getExtras().getString("refund_order_sn");
        String mTime = getIntent().getExtras().getString("time");
        // The time extra fills the placeholder in the string resource's format.
        String time = String.format(getResources().getString(R.string.activity_returned_state_apply_time), mTime);
        timeTv.setText(time);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //点击退出
            case R.id.common_title_back:

                onBackPressed();
                break;
            case R.id.tv_look_order:
                // The order number read in initContent is passed to the details screen. This
                // screen then closes, so going back from the details does not return here.
                Navigator.openReturnGoodsDetails(getContext(), refundOrderSn);
                finish();
                break;
            //点击退货完成
            case R.id.tv_return_finish:
                finish();
                break;

        }
    }
}
