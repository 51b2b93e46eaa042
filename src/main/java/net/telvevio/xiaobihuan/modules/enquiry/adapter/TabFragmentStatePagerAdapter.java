/*
 * Serves ViewPager pages from a caller-owned fragment list and a parallel title list. The page
 * count comes from fragments, so titles must be at least as long. FragmentStatePagerAdapter may
 * destroy pages that are off screen and keep only their saved state, then ask getItem again, which
 * returns the same instance from the list.
 */
package net.telvevio.xiaobihuan.modules.enquiry.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * ViewPager 的分页适配器：每页一个 fragment，标题取 titles 同位置的文字。
 * 用调用方的列表本身，列表改动后调用 notifyDataSetChanged。
 */
public class TabFragmentStatePagerAdapter extends FragmentStatePagerAdapter {
    private final List<Fragment> fragments;
    private final List<String> titles;

    public TabFragmentStatePagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT means only the page on screen reaches RESUMED; the
        // other loaded pages stop at STARTED, so page-visible work belongs in onResume.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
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
