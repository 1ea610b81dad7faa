/*
 * Feeds a list of fragments to a ViewPager through FragmentPagerAdapter, one page per entry, in
 * list order.
 */
package cn.fenlador.core.main.search;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends FragmentPagerAdapter {
    List<Fragment> fragments = new ArrayList<>();

    public SearchResultAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // Keeps the caller's list itself, so later changes to it alter the pages the adapter
        // reports.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages; otherwise the count is the list's size.
        return fragments == null ? 0 : (fragments.size() == 0 ? 0 : fragments.size());
    }
}
