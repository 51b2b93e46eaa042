/*
 * Shows the shipments of an order that was split into several logistics records, together with its
 * log trail. The "logistics" extra drives a summary line and a list, with one row per shipment and
 * up to three tappable photos that open full screen. If the "orderlogList" extra is present, its
 * entries are shown newest first in a VerticalStepView. Everything is built once, in
 * initEventAndData.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hyphenate.easeui.ui.EaseShowBigImageActivity;

import com.bumptech.glide.Glide;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.LogsBean;
import net.telvevio.xiaobihuan.common.entity.OrdersEntity;
import net.telvevio.xiaobihuan.common.view.MyListView;
import net.telvevio.xiaobihuan.common.view.VerticalStepView;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;

public class OrderLogisticsActivity extends BaseActivityByGushi {

    /**
     * Order log entries from the "orderlogList" extra. When this is null the step view is left
     * unset.
     */
    List<LogsBean> logs;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.step_view0)
    VerticalStepView mSetpview0;
    @BindView(R.id.alert_message)
    TextView alertMessage;
    @BindView(R.id.listView)
    MyListView listView;
    /**
     * Shipments from the "logistics" extra. Its size() is read straight away, so it is expected to
     * be non-null.
     */
    List<OrdersEntity.LogisticsBean> logisticsList;

    @Override
    protected int getLayout() {
        return R.layout.activity_order_logistics;
    }

    @Override
    protected void initEventAndData() {
        logs = (List<LogsBean>) getIntent().getSerializableExtra("orderlogList");
        logisticsList = (List<OrdersEntity.LogisticsBean>) getIntent().getSerializableExtra("logistics");
        // Counts shipments with state "2" as received. For example, states "1", "2", "2" produce a
        // summary of 3 shipments, 2 received.
        int count = 0;
        for (int i = 0; i < logisticsList.size(); i++) {
            OrdersEntity.LogisticsBean bean = logisticsList.get(i);
            if (TextUtils.equals(bean.getState(), "2")) count++;
        }
        alertMessage.setText("当前订单已拆分成" + logisticsList.size() + "个物流单，" + count + "个已收货");
        listView.setAdapter(new com.zhy.adapter.abslistview.CommonAdapter<OrdersEntity.LogisticsBean>(this, R.layout.item_logistics, logisticsList) {
            @Override
            protected void convert(ViewHolder holder, OrdersEntity.LogisticsBean bean, int position) {
                holder.setText(R.id.tv_order_name, "物流单" + (position + 1));
                // Any state other than "1" is shown as received, while the summary above counts
                // only "2".
                holder.setText(R.id.tv_order_status, TextUtils.equals(bean.getState(), "1") ? "未收货" : "已收货");
                holder.setText(R.id.right1, bean.getLogistics());
                holder.setText(R.id.right2, bean.getBatch_sn());
                // The comma-separated image URLs are split, and only the first three are shown;
                // the array is final so the click listeners can capture it.
                final String[] imageList = bean.getLogistics_image().split(",");
                if (imageList.length > 0) {
                    holder.setVisible(R.id.image_iv1, true);
                    Glide.with(OrderLogisticsActivity.this).load(imageList[0]).placeholder(R.drawable.icon_default_small).into((ImageView) holder.getView(R.id.image_iv1));
                    holder.setOnClickListener(R.id.image_iv1, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // 点击查看大图
                            Intent intent = new Intent(OrderLogisticsActivity.this, EaseShowBigImageActivity.class);
                            // The full-screen viewer is given the same URL that was loaded into
                            // the thumbnail.
                            intent.putExtra("remotepath", imageList[0]);
                            startActivity(intent);
                        }
                    });
                }
                if (imageList.length > 1) {
                    holder.setVisible(R.id.image_iv2, true);
                    Glide.with(OrderLogisticsActivity.this).load(imageList[1]).placeholder(R.drawable.icon_default_small).into((ImageView) holder.getView(R.id.image_iv2));
                    holder.setOnClickListener(R.id.image_iv2, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // 点击查看大图
                            Intent intent = new Intent(OrderLogisticsActivity.this, EaseShowBigImageActivity.class);
                            intent.putExtra("remotepath", imageList[1]);
                            startActivity(intent);
                        }
                    });
                }
                if (imageList.length > 2) {
                    holder.setVisible(R.id.image_iv3, true);
                    Glide.with(OrderLogisticsActivity.this).load(imageList[2]).placeholder(R.drawable.icon_default_small).into((ImageView) holder.getView(R.id.image_iv3));
                    holder.setOnClickListener(R.id.image_iv3, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // 点击查看大图
                            Intent intent = new Intent(OrderLogisticsActivity.this, EaseShowBigImageActivity.class);
                            intent.putExtra("remotepath", imageList[2]);
                            startActivity(intent);
                        }
                    });
                }
            }
        });
        // The shipment list is already set up, so a missing log list only skips the step view.
        if (logs == null) {
            return;
        }
        //数据源
        List<String> mlist = new ArrayList<>();
        //逆序
        for (int i = logs.size() - 1; i >= 0; i--) {
            mlist.add(logs.get(i).getLog_msg() + "\n" + logs.get(i).getLog_time() + "\n" + logs.get(i).getLog_user());
        }
        // The completed position is the entry count minus 3. For example, 5 entries give position
        // 2, and fewer than 3 entries give a negative value.
        mSetpview0.setStepsViewIndicatorComplectingPosition(mlist.size() - 3)//设置完成的步数
                .reverseDraw(true)
                .setStepViewTexts(mlist)//总步骤
                .setStepsViewIndicatorCompletedLineColor(ContextCompat.getColor(this, android.R.color.holo_red_dark))//设置StepsViewIndicator完成线的颜色
                .setStepsViewIndicatorUnCompletedLineColor(ContextCompat.getColor(this, R.color.red))//设置StepsViewIndicator未完成线的颜色
                .setStepViewComplectedTextColor(ContextCompat.getColor(this, android.R.color.black))//设置StepsView text完成时的颜色
                .setStepViewUnComplectedTextColor(ContextCompat.getColor(this, R.color.black))//设置StepsView text未完成时的颜色
                .setStepsViewIndicatorCompleteIcon(ContextCompat.getDrawable(this, R.drawable.default_icon1))//设置StepsViewIndicator完成时的 icon
                .setStepsViewIndicatorDefaultIcon(ContextCompat.getDrawable(this, R.drawable.default_icon1))//设置StepsViewIndicator默认的 icon
                .setStepsViewIndicatorAttentionIcon(ContextCompat.getDrawable(this, R.drawable.default_icon1))//设置StepsViewIndicator CheckIcon
                .setLinePaddingProportion(3.0F);//设置indicator线与线间距的比例系数


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to this activity's views once super.onCreate has returned.
        ButterKnife.bind(this);

    }

}
