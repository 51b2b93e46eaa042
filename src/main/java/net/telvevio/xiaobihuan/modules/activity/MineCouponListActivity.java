/*
 * Shows coupons in three swipeable tabs. Each tab is a MineCouponFragment told which coupons to
 * list through a "status" argument. initEventAndData builds the fragments and their titles in
 * matching order, hands both lists to the pager adapter and links the tab bar to the pager. A
 * toolbar add item opens CouponActivity.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.enquiry.adapter.TabFragmentStatePagerAdapter;
import net.telvevio.xiaobihuan.modules.fragment.MineCouponFragment;

public class MineCouponListActivity extends BaseActivityByGushi {
    @BindView(R.id.mainVp)
    ViewPager mainVp;
    @BindView(R.id.mainTl)
    TabLayout mainTl;
    List<Fragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    TabFragmentStatePagerAdapter adapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_order2;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, "优惠券");
        // Fragment i gets status "" + i, so "0", "1" and "2". The titles below are added in the
        // same order, so "0" pairs with 全部 and "2" with 已过期.
        for(int i=0;i<3;i++){
            MineCouponFragment f=new MineCouponFragment();
            Bundle bundle=new Bundle();
            bundle.putString("status",""+i);
            f.setArguments(bundle);
            fragments.add(f);
        }
        titles.add("全部");
        titles.add("已使用");
        titles.add("已过期");
        adapter=new TabFragmentStatePagerAdapter(getSupportFragmentManager(),fragments,titles);
        mainVp.setAdapter(adapter);
        mainVp.setCurrentItem(0);
        // With three pages the farthest distance is 2, so a limit of 3 keeps every tab's fragment
        // alive while switching tabs.
        mainVp.setOffscreenPageLimit(3);
        mainTl.setupWithViewPager(mainVp);
    }

    /** The toolbar's add item opens the coupon screen with its code binding (shown only with a type). */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_add) {
            Intent intent = new Intent(this, CouponActivity.class);
            intent.putExtra("titleName", "优惠券");
            intent.putExtra("type", "1");
            startActivity(intent);
            // Returning true marks the item handled; any other item falls through to the
            // superclass.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields (pager, tab bar, toolbar) to this activity's views.
        ButterKnife.bind(this);
    }
}
