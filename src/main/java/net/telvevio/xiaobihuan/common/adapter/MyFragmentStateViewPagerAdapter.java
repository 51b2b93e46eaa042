/*
 * Pages through a given list of fragments, creating none itself, and takes page titles from an
 * optional parallel list of strings.
 */
package net.telvevio.xiaobihuan.common.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class MyFragmentStateViewPagerAdapter<T extends Fragment> extends FragmentStatePagerAdapter {

    private List<T> mList;
    private List<String> mTitles;

    /**
     * Leaves mTitles null, which selects the default page titles.
     */
    public MyFragmentStateViewPagerAdapter(FragmentManager fm, List<T> list){
        super(fm);
        mList = list;
    }

    public MyFragmentStateViewPagerAdapter(FragmentManager fm, List<T> list, List<String> titles){
        super(fm);
        mList = list;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Without titles the superclass default is used; with titles, each page position must have
        // an entry, or get throws.
        if(mTitles==null){
            return super.getPageTitle(position);
        }else {
            return mTitles.get(position);
        }

    }

}
