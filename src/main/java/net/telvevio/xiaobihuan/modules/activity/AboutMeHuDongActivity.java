/*
 * Shows three fragments in a ViewPager under a title bar and keeps a group of three radio tabs in
 * step with the page in both directions. initContent sets the layout and then calls initViews,
 * which builds and attaches the pager before it looks up the tabs and adds the listeners. Checking
 * a tab moves the pager to the matching page and gives only that tab the highlight drawable.
 * Swiping to a page checks the matching tab, which runs the tab listener again, so the highlight
 * follows swipes as well as taps.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.adapter.HuDongPagerAdapter;
import net.telvevio.xiaobihuan.modules.BaseActivity;
import net.telvevio.xiaobihuan.modules.fragment.FaBuFragment;
import net.telvevio.xiaobihuan.modules.fragment.HuFuFragment;
import net.telvevio.xiaobihuan.modules.fragment.ShouCangFragment;

public class AboutMeHuDongActivity extends BaseActivity {
    FragmentManager fragmentManager;
    ViewPager viewPager;
    RadioGroup tabGroup;
    RadioButton firstTab, secondTab, thirdTab;
    /**
     * The order of entries sets the page index: 0 is FaBuFragment, 1 is HuFuFragment and 2 is
     * ShouCangFragment, matching tabs rbaboutme1 to rbaboutme3.
     */
    List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_aboutmehudong);
        initViews();
    }

    private void initViews() {
        fragmentManager = getSupportFragmentManager();
        viewPager = (ViewPager) findViewById(R.id.hudongvp);
        // setupPager reads fragmentManager and viewPager, so it must run after both are assigned
        // above.
        setupPager();
        tabGroup = (RadioGroup) findViewById(R.id.rgaboutme);
        firstTab = (RadioButton) findViewById(R.id.rbaboutme1);
        secondTab = (RadioButton) findViewById(R.id.rbaboutme2);
        thirdTab = (RadioButton) findViewById(R.id.rbaboutme3);

        // Both title bar icons are hidden, so the bar shows only the title text.
        findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
        findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.common_title_name)).setText("关于我们");

        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each case highlights the checked tab, shows its page and clears the other two
                // backgrounds. An id outside the three tabs changes nothing.
                switch (checkedId) {
                    case R.id.rbaboutme1:
                        firstTab.setBackgroundResource(R.drawable.hudongrb_bg);
                        viewPager.setCurrentItem(0);
                        secondTab.setBackgroundColor(Color.TRANSPARENT);
                        thirdTab.setBackgroundColor(Color.TRANSPARENT);
                        break;
                    case R.id.rbaboutme2:
                        secondTab.setBackgroundResource(R.drawable.hudongrb_bg);
                        viewPager.setCurrentItem(1);
                        firstTab.setBackgroundColor(Color.TRANSPARENT);
                        thirdTab.setBackgroundColor(Color.TRANSPARENT);
                        break;
                    case R.id.rbaboutme3:
                        thirdTab.setBackgroundResource(R.drawable.hudongrb_bg);
                        viewPager.setCurrentItem(2);
                        firstTab.setBackgroundColor(Color.TRANSPARENT);
                        secondTab.setBackgroundColor(Color.TRANSPARENT);
                        break;
                }
            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {}

            @Override
            public void onPageSelected(int i) {
                // Maps page index to tab: selecting page 1 checks secondTab, whose change then
                // sets the pager to page 1, the page already shown. Indexes other than 0 to 2 are
                // ignored.
                switch (i) {
                    case 0:
                        firstTab.setChecked(true);
                        break;
                    case 1:
                        secondTab.setChecked(true);
                        break;
                    case 2:
                        thirdTab.setChecked(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {}
        });
    }

    /**
     * Appends to the shared list, so a second call would add three more fragments. The adapter
     * receives the list only after all three are added.
     */
    private void setupPager() {
        fragments.add(new FaBuFragment());
        fragments.add(new HuFuFragment());
        fragments.add(new ShouCangFragment());
        HuDongPagerAdapter adapter = new HuDongPagerAdapter(fragmentManager, fragments);
        viewPager.setAdapter(adapter);
    }
}
