/*
 * Shows a vertical timeline of order log entries handed over in the launching Intent.
 * initEventAndData titles the toolbar and calls bindLogisticsSteps. That method takes either the
 * "orderlog" barter entries or the "orderlogList" entries, joins each into three text lines, and
 * passes them in reverse list order to VerticalStepView. onCreate fills the @BindView fields with
 * ButterKnife, and the toolbar's home button closes the screen.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.bean.BarterInfoBean;
import net.telvevio.xiaobihuan.common.entity.LogsBean;
import net.telvevio.xiaobihuan.common.view.VerticalStepView;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;

public class StateDetialActivity extends BaseActivityByGushi {


    @BindView(R.id.mytoolbar)
    Toolbar toolbar;
    @BindView(R.id.snTv)
    TextView snTv;
    @BindView(R.id.timeTv)
    TextView timeTv;
    @BindView(R.id.step_view0)
    VerticalStepView mSetpview0;
    @BindView(R.id.right1)
    TextView right1;
    @BindView(R.id.right2)
    TextView right2;
    @BindView(R.id.image_iv1)
    ImageView imageIv1;
    @BindView(R.id.image_iv2)
    ImageView imageIv2;
    @BindView(R.id.image_iv3)
    ImageView imageIv3;
    /**
     * Starts with whatever visibility the layout gives it and is made visible only when the
     * "isLogistics" extra is true; nothing here hides it again.
     */
    @BindView(R.id.logistics_info)
    RelativeLayout logisticsInfo;


    @Override
    protected int getLayout() {
        return R.layout.activity_state_detial;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, "日志跟踪");
        bindLogisticsSteps();

    }

    private void bindLogisticsSteps() {

        Intent intent = getIntent();
        String mSn;
        String mTime;
        // Both extras are read with unchecked casts, so each must be a serializable list of the
        // named element type; a wrong element type only fails when an element is read below.
        List<LogsBean> logs = (List<LogsBean>) intent.getSerializableExtra("orderlogList");
        List<BarterInfoBean.OrderLogBean> barterLog = (List<BarterInfoBean.OrderLogBean>) intent.getSerializableExtra("orderlog");
        mSn = intent.getStringExtra("sn");
        mTime = intent.getStringExtra("time");
        boolean isLogistics = intent.getBooleanExtra("isLogistics", false);

        if (isLogistics) {
            logisticsInfo.setVisibility(View.VISIBLE);
        }
        String sn = String.format(getResources().getString(R.string.item_mine_return_order_sn), mSn);
        snTv.setText(TextUtils.isEmpty(sn) ? "" : sn);
        // The number and time texts are filled in from string resources, but both views are hidden
        // right after, so neither shows on screen.
        snTv.setVisibility(View.GONE);
        String time = String.format(getResources().getString(R.string.return_detail_apply_time), mTime);
        timeTv.setText(TextUtils.isEmpty(time) ? "" : time);
        timeTv.setVisibility(View.GONE);

        List<String> mlist = new ArrayList<>();

        // Barter entries take precedence when both extras are present; when "orderlog" is absent,
        // "orderlogList" must be present because its size is read without a check.
        if (barterLog == null) {

            // Walking from the last index makes the list's last entry the first step: entries [A,
            // B, C] become steps [C, B, A].
            for (int i = logs.size() - 1; i >= 0; i--) {

                // Each step text is message, time and user on separate lines.
                String item = logs.get(i).getLog_msg() + "\n" + logs.get(i).getLog_time() + "\n" + logs.get(i).getLog_user();
                mlist.add(item);
            }
        } else {
            for (int i = barterLog.size() - 1; i >= 0; i--) {

                // Barter steps use content, creation time and operator name in the same three-line
                // form.
                String item = barterLog.get(i).getLog_content() + "\n" + barterLog.get(i).getCreate_time() + "\n" + barterLog.get(i).getOperation_name();

                mlist.add(item);
            }
        }


        // The completing position is the step count minus three: five entries give 2, while two
        // entries give -1.
        mSetpview0.setStepsViewIndicatorComplectingPosition(mlist.size() - 3)//设置完成的步数
                .reverseDraw(true)//是否反向画
                .setStepViewTexts(mlist)//设置显示的数据
                .setStepsViewIndicatorCompletedLineColor(ContextCompat.getColor(this, android.R.color.holo_red_dark))//设置StepsViewIndicator完成线的颜色
                .setStepsViewIndicatorUnCompletedLineColor(ContextCompat.getColor(this, R.color.red))//设置StepsViewIndicator未完成线的颜色
                .setStepViewComplectedTextColor(ContextCompat.getColor(this, android.R.color.black))//设置StepsView完成文字的颜色
                .setStepViewUnComplectedTextColor(ContextCompat.getColor(this, R.color.black))//设置StepsView未完成文字的颜色
                .setStepsViewIndicatorCompleteIcon(ContextCompat.getDrawable(this, R.drawable.default_icon1))//设置StepsViewIndicator Complete的图标
                .setStepsViewIndicatorDefaultIcon(ContextCompat.getDrawable(this, R.drawable.default_icon1))//设置StepsViewIndicator DefaultIcon
                .setStepsViewIndicatorAttentionIcon(ContextCompat.getDrawable(this, R.drawable.default_icon1))//设置StepsViewIndicator AttentionIcon
                .setLinePaddingProportion(3);//设置indicator线与线间距的比例系数

    }


    /**
     * The toolbar's home button finishes the activity and reports the item as handled; every other
     * item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through StateDetialActivity_ViewBinding once the superclass
        // has created the activity.
        ButterKnife.bind(this);

    }
}
