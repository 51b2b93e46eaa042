/*
 * Creates one MineEnquiryFragment per entry of STATUSES, passing the status string as a fragment
 * argument. It gives those fragments and a parallel title list to TabFragmentStatePagerAdapter,
 * and the TabLayout mirrors the pager. An int extra, used as a page index, picks the starting tab.
 * Each fragment's count arrives through onMyTitleChange, which edits the title list and notifies
 * the adapter.
 */
package net.telvevio.xiaobihuan.modules.enquiry.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.interfaces.TitleChangeListener;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.enquiry.adapter.TabFragmentStatePagerAdapter;
import net.telvevio.xiaobihuan.modules.enquiry.fragment.MineEnquiryFragment;
import net.telvevio.xiaobihuan.modules.enquiry.fragment.MineEnquiryListFragment;

/**
 * 我的询价单：全部、询价中、已报价、已过期四个标签，每个是一个 MineEnquiryFragment。
 * extra "enquiry_statue"（MineEnquiryListFragment.STATUS_*）选中打开时的标签；各页的条数通过
 * onMyTitleChange 写进标题。工具栏的搜索打开询价单搜索。
 */
public class MineEnquiryActivity extends BaseActivityByGushi implements TitleChangeListener {
    /**
     * Index i here, TITLES[i] and tab position i all refer to the same page, so both arrays must
     * keep the same order and length.
     */
    private static final String[] STATUSES = {MineEnquiryFragment.STATUS_ALL, MineEnquiryFragment.STATUS_WAITING,
            MineEnquiryFragment.STATUS_FINISHED, MineEnquiryFragment.STATUS_EXPIRED};
    private static final String[] TITLES = {"全部", "询价中", "已报价", "已过期"};

    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * The list the adapter was built with; onMyTitleChange edits it in place, while TITLES keeps
     * the bare labels.
     */
    private final List<String> titles = new ArrayList<>();
    private TabFragmentStatePagerAdapter pagerAdapter;

    @Override
    protected int getLayout() {
        return R.layout.mine_enquiry_activity;
    }

    @Override
    protected void initEventAndData() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        TabLayout mainTl = findViewById(R.id.mainTl);
        ViewPager mainVp = findViewById(R.id.mainVp);
        setToolBar(toolbar, "我的询价单");

        for (int i = 0; i < STATUSES.length; i++) {
            MineEnquiryFragment fragment = new MineEnquiryFragment();
            Bundle bundle = new Bundle();
            bundle.putString(MineEnquiryFragment.STATUE_KEY, STATUSES[i]);
            fragment.setArguments(bundle);
            fragments.add(fragment);
            titles.add(TITLES[i]);
        }
        pagerAdapter = new TabFragmentStatePagerAdapter(getSupportFragmentManager(), fragments, titles);
        mainVp.setAdapter(pagerAdapter);
        // A limit equal to the page count keeps all four pages within range from any position, so
        // every fragment is created and kept instead of being rebuilt on tab switches.
        mainVp.setOffscreenPageLimit(fragments.size());
        mainTl.setupWithViewPager(mainVp);

        // The extra is used directly as a tab index; values outside 0 to 3 are ignored and the
        // first tab stays selected.
        int statue = getIntent().getIntExtra(MineEnquiryListFragment.STATUE_KEY, MineEnquiryListFragment.STATUS_ALL);
        if (statue >= 0 && statue < fragments.size()) {
            mainVp.setCurrentItem(statue);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_search, menu);
        return true;
    }

    /** The search action opens the enquiry search. */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_search) {
            startActivity(new Intent(getContext(), EnquirySearchActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Rebuilds the label from TITLES rather than from the current title, so counts replace each
     * other: index 1 with count "7" gives 询价中(7), and a later "3" gives 询价中(3). Out-of-range
     * indexes are ignored.
     */
    @Override
    public void onMyTitleChange(int currentTypes, String count) {
        if (currentTypes >= 0 && currentTypes < TITLES.length) {
            titles.set(currentTypes, TITLES[currentTypes] + "(" + count + ")");
            pagerAdapter.notifyDataSetChanged();
        }
    }
}
