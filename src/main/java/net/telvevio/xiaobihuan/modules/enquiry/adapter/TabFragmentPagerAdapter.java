/*
 * Serves ViewPager pages from two parallel caller-owned lists: fragments gives both the pages and
 * the page count, and titles gives the tab text at the same index. titles needs at least as many
 * entries as fragments, or getPageTitle throws IndexOutOfBoundsException for the extra pages.
 * Fragments made by a FragmentPagerAdapter stay attached to the FragmentManager once created.
 */
package net.telvevio.xiaobihuan.modules.enquiry.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager 的分页适配器（fragment 一直保留）：每页一个 fragment，标题取 titles 同位置的文字。
 * 用调用方的列表本身，列表改动后调用 notifyDataSetChanged。
 */
public class TabFragmentPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;
    private final List<String> titles;

    public TabFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        // BEHAVIOR_SET_USER_VISIBLE_HINT keeps the older setUserVisibleHint callbacks, so
        // fragments learn they are the visible page from that hint, not from being resumed.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.fragments = fragments;
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
