/*
 * Shows a return-order screen with three tabs that take turns filling one frame layout with a
 * fragment. initContent builds the views, reads the starting tab from the "ordertype" extra and
 * selects it. selectTab and resetTabs share the transaction field: selectTab opens it, resetTabs
 * queues hides into it, and selectTab then replaces, shows and commits. Each tab's fragment is
 * created the first time it is picked and reused after that.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.view.ScrollerControl;
import net.telvevio.xiaobihuan.modules.BaseActivity;
import net.telvevio.xiaobihuan.modules.fragment.ReturnCheckFragment;
import net.telvevio.xiaobihuan.modules.fragment.ReturnNoCheckFragment;
import net.telvevio.xiaobihuan.modules.fragment.ReturnOrderFragment;

public class ReturnOrderActivity extends BaseActivity implements View.OnClickListener {



    private FragmentManager fragmentManager = null;
    private FragmentTransaction transaction = null;
    private ReturnOrderFragment orderFragment = null;
    private ReturnNoCheckFragment noCheckFragment = null;
    private ReturnCheckFragment checkFragment = null;

    /**
     * Tab index: 0 is all orders, 1 is ll_no_check, 2 is ll_order_check. Any other value greys
     * every label and commits nothing.
     */
    int currentType = 0;


    private Resources resources;
    private TextView tabAll, tabNoCheck, tabCheck;

    private ScrollerControl scroller;

    @Override
    protected void initContent(Bundle savedInstanceState) {

        setContentView(R.layout.activity_return_order);
        initViews();
        // The starting intent must carry extras, or getExtras returns null and the getInt call
        // fails. A missing "ordertype" key reads as 0, which opens the all-orders tab.
        Intent intent = this.getIntent();
        Bundle bundle = intent.getExtras();
        currentType = bundle.getInt("ordertype");

        selectTab(currentType);

        CommDatas.isLogining = false;
        CommDatas.isFromOrder = true;
    }



    /**
     * Example: selectTab(1) after tab 0 is shown hides orderFragment, creates noCheckFragment,
     * puts it in the frame, commits, and turns the ll_no_check label red.
     */
    private void selectTab(int index) {
        resetTabs();
        // A fresh transaction is needed on each call because a committed transaction cannot be
        // used again.
        transaction = fragmentManager.beginTransaction();
        scroller.setCurrentPage(index);
        switch (index) {
            case 0:
                if (orderFragment == null) {
                    orderFragment = new ReturnOrderFragment();
                    transaction.replace(R.id.frameLayout_order, orderFragment);
                } else {
                    // This second reset queues its hides into the transaction just opened at 115,
                    // so fragments that already exist are hidden in the same commit.
                    resetTabs();
                    transaction.replace(R.id.frameLayout_order, orderFragment);
                    // show is needed because the reset above has just queued a hide for this same
                    // fragment. Without it, the reused fragment would stay hidden.
                    transaction.show(orderFragment);
                }
                transaction.commit();

                // The tab's label turns red only after resetTabs has greyed all three, so exactly
                // one label is highlighted.
                tabAll.setTextColor(resources.getColor(R.color.uqionline_f50b2d));


                break;
            case 1:
                if (noCheckFragment == null) {
                    noCheckFragment = new ReturnNoCheckFragment();
                    transaction.replace(R.id.frameLayout_order, noCheckFragment);
                } else {
                    resetTabs();
                    transaction.replace(R.id.frameLayout_order, noCheckFragment);
                    transaction.show(noCheckFragment);
                }
                transaction.commit();
                tabNoCheck.setTextColor(resources.getColor(R.color.uqionline_f50b2d));
                break;
            case 2:
                if (checkFragment == null) {
                    checkFragment = new ReturnCheckFragment();
                    transaction.replace(R.id.frameLayout_order, checkFragment);
                } else {
                    resetTabs();
                    transaction.replace(R.id.frameLayout_order, checkFragment);
                    transaction.show(checkFragment);
                }
                transaction.commit();
                tabCheck.setTextColor(resources.getColor(R.color.uqionline_f50b2d));
                break;

        }
    }

    /**
     * Greys all three tab labels and queues a hide for each fragment that has been created so far.
     * The hides go on whatever transaction the field holds at the time.
     */
    private void resetTabs() {
        tabAll.setTextColor(resources.getColor(R.color.uqionline_444041));
        tabCheck.setTextColor(resources.getColor(R.color.uqionline_444041));
        tabNoCheck.setTextColor(resources.getColor(R.color.uqionline_444041));
        if (noCheckFragment != null) {
            transaction.hide(noCheckFragment);
        }
        if (checkFragment != null) {
            transaction.hide(checkFragment);
        }
        if (orderFragment != null) {
            transaction.hide(orderFragment);
        }
    }


    /**
     * Must run before selectTab, which uses resources, fragmentManager, scroller and the three tab
     * labels set up here.
     */
    private void initViews() {
        resources = this.getResources();
        fragmentManager = getFragmentManager();
        findViewById(R.id.orderss);

        findViewById(R.id.common_title_back).setOnClickListener(this);

        scroller = (ScrollerControl) findViewById(R.id.scroller_control);


        tabAll = (TextView) findViewById(R.id.tv_order_all);
        findViewById(R.id.ll_order_all).setOnClickListener(this);


        findViewById(R.id.ll_no_check).setOnClickListener(this);
        tabNoCheck = (TextView) findViewById(R.id.tv_no_check);

        findViewById(R.id.ll_order_check).setOnClickListener(this);
        tabCheck = (TextView) findViewById(R.id.tv_order_check);


        scroller.setNumPages(5);

        findViewById(R.id.common_title_back).setVisibility(View.VISIBLE);
        findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
        findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);
        TextView titleText = (TextView) findViewById(R.id.common_title_name);
        titleText.setText("退货单列表");


    }

    @Override
    public void onClick(View v) {
        // The three tab containers map to the same indices that selectTab switches on: 0, 1 and 2.
        switch (v.getId()) {

            case R.id.common_title_back://返回
                finish();
                break;

            case R.id.ll_order_all://全部
                selectTab(0);
                break;
            case R.id.ll_no_check:
                selectTab(1);


                break;
            case R.id.ll_order_check:
                selectTab(2);

                break;
            default:
                break;
        }

    }


}
