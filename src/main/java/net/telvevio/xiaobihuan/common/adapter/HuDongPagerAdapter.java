/*
 * Hands a ViewPager the fragments it is given, one page per entry in list order.
 * FragmentPagerAdapter calls getItem only for a page whose fragment its FragmentManager does not
 * already hold.
 */
package net.telvevio.xiaobihuan.common.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The pages of the "about me" interaction screen: one fragment per tab.
 */
public class HuDongPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public HuDongPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
