/*
 * Shows a confirmation screen whose texts and button action depend on a mode char read from the
 * launching intent under EXTRA_KEY. initEventAndData sets the toolbar, title and button text for
 * that mode. onViewClicked then performs the matching action: finish with a result, just finish,
 * or open the order detail or list before finishing. A mode that matches no constant, including
 * the default 'a', leaves the texts as laid out and makes the button do nothing.
 */
package net.telvevio.xiaobihuan.modules.logistics.activity;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.navigation.Navigator;

public class LogisticsSuccessActivity extends BaseActivityByGushi {


    /**
     * Mode values passed under EXTRA_KEY. Matching is case-sensitive, so the default 'a' is not
     * MODE_APPLY.
     */
    public static final char MODE_RECEIVE = 'R';
    public static final char MODE_EVALUATE = 'E';
    public static final char MODE_APPLY = 'A';
    public static final String EXTRA_KEY = "key";


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    private char mode;
    /**
     * The order number from the "order" extra; it is never null after initEventAndData.
     */
    String orderSn ="";

    @Override
    protected int getLayout() {
        return R.layout.activity_logistics_success;
    }

    @Override
    protected void initEventAndData() {
        mode = getIntent().getCharExtra(EXTRA_KEY, 'a');
        orderSn =getIntent().getStringExtra("order");

        // Turns a missing order number into "" so that the length check in onViewClicked cannot
        // fail on null.
        if (TextUtils.isEmpty(orderSn)) {
            orderSn="";
        }

        switch (mode) {
            case MODE_APPLY:
                setToolBar(toolbar, "申请成功");
                title.setText("申请发票成功，请耐心等待");
                btnSubmit.setText("完成");

                break;
            case MODE_EVALUATE:
                setToolBar(toolbar, "确认成功");

                title.setText("评价成功");
                btnSubmit.setText("完成");
                break;
            case MODE_RECEIVE:
                setToolBar(toolbar, "确认成功");
                title.setText("确认收货成功");
                btnSubmit.setText("查看订单");
                break;
        }
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        switch (mode) {
            case MODE_APPLY:
                // RESULT_OK tells a caller that started this screen for a result that the apply
                // flow completed.
                setResult(RESULT_OK);
                finish();
                break;
            case MODE_EVALUATE:
                finish();
                break;
            case MODE_RECEIVE:
                // With an order number the user goes to that order's detail, otherwise to the
                // order list; in both cases this screen then closes.
                if (orderSn.length() > 0) {
                    Navigator.openOrderDetail(this, 0, "", orderSn, "", "");

                } else {
                    Navigator.openOrderList(this, 4);
                }
                finish();
                break;
        }
    }
}
