/*
 * Hosts four MineEnquiryFragment pages in a ViewPager tied to a TabLayout: all, inquiring, quoted
 * and expired. Each page gets its status string through its arguments. As the pages' title
 * listener, it takes each page's reported count with that page's status as an int and appends the
 * count to the matching tab title.
 */
package net.telvevio.xiaobihuan.modules.enquiry.fragment;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.interfaces.TitleChangeListener;
import net.telvevio.xiaobihuan.modules.BaseFragmentByGushi;
import net.telvevio.xiaobihuan.modules.enquiry.adapter.TabFragmentStatePagerAdapter;

public class MineEnquiryListFragment extends BaseFragmentByGushi implements TitleChangeListener {
    private static final String TAG = "MineEnquiryActivity";
    /*
     * 零件询价单状态：
     * 1:询价中；2：已报价；3：已过期
     * */
    public static final String STATUE_KEY = "enquiry_statue";
    /**
     * These ints mirror MineEnquiryFragment's string values "0" to "3", which the pages convert
     * back with Integer.valueOf. The value 4 has no case in onMyTitleChange, so no title would
     * change for it.
     */
    public static final int STATUS_ALL = 0; //全部 0
    public static final int STATUS_INQUIRING = 1;  //询价中： 1
    public static final int STATUS_QUOTED = 2;  //已报价 2
    public static final int STATUS_EXPIRED = 3;  //已过期 3
    public static final int STATUS_OTHER = 4;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.mainTl)
    TabLayout mainTl;
    @BindView(R.id.mainVp)
    ViewPager mainVp;
    private  Activity activity;
    /**
     * 0 opens the pager on the first tab, the all tab.
     */
    private int currentPosition = 0;

    /**
     * The fragments and titles lists share indices. onMyTitleChange writes to fixed indices 0 to
     * 3, so the add order below must stay the same.
     */
    List<Fragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    TabFragmentStatePagerAdapter pagerAdapter;
    private MineEnquiryFragment allFragment, inquiringFragment, quotedFragment, expiredFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.mine_enquiry_activity;
    }

    @Override
    protected void initViews() {
        initView();
    }


    private void initView() {
        toolbar.setTitle("我的询价单");
        allFragment = new MineEnquiryFragment();
        Bundle bundle = new Bundle();
        bundle.putString(MineEnquiryFragment.STATUE_KEY, MineEnquiryFragment.STATUS_ALL);
        allFragment.setArguments(bundle);
        inquiringFragment = new MineEnquiryFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString(MineEnquiryFragment.STATUE_KEY, MineEnquiryFragment.STATUS_WAITING);
        inquiringFragment.setArguments(bundle2);
        quotedFragment = new MineEnquiryFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putString(MineEnquiryFragment.STATUE_KEY, MineEnquiryFragment.STATUS_FINISHED);
        quotedFragment.setArguments(bundle3);
        expiredFragment = new MineEnquiryFragment();
        Bundle bundle4 = new Bundle();
        bundle4.putString(MineEnquiryFragment.STATUE_KEY, MineEnquiryFragment.STATUS_EXPIRED);
        expiredFragment.setArguments(bundle4);
        titles.add("全部");
        titles.add("询价中");
        titles.add("已报价");
        titles.add("已过期");

        fragments.add(allFragment);
        fragments.add(inquiringFragment);
        fragments.add(quotedFragment);
        fragments.add(expiredFragment);

        pagerAdapter = new TabFragmentStatePagerAdapter(getChildFragmentManager(), fragments, titles);
        mainVp.setAdapter(pagerAdapter);
        // The limit equals the page count, so every page is kept alive and starts loading at once,
        // not only when its tab is first shown.
        mainVp.setOffscreenPageLimit(fragments.size());
        mainTl.setupWithViewPager(mainVp);
        mainVp.setCurrentItem(currentPosition);
    }


    @Override
    public void onMyTitleChange(int currentTypes, String count) {
        // Each title is rebuilt from its base text, so counts do not stack. For example, status 2
        // with count "5" sets titles[2] to "已报价(5)".
        switch (currentTypes) {//更新标题
            case STATUS_QUOTED:
                titles.set(2, "已报价(" + count + ")");
                break;
            case STATUS_INQUIRING:
                titles.set(1, "询价中(" + count + ")");
                break;
            case STATUS_ALL:
                titles.set(0, "全部(" + count + ")");
                break;
            case STATUS_EXPIRED:
                titles.set(3, "已过期(" + count + ")");
                break;

        }
        // Called even when no case matched. The TabLayout, set up with this pager, re-reads the
        // page titles after this notification.
        pagerAdapter.notifyDataSetChanged();
    }

}
