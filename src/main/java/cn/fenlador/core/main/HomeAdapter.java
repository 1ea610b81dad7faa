/*
 * Supplies a ViewPager with one page per fragment in the given list, in list order.
 */
package cn.fenlador.core.main;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class HomeAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public HomeAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null or empty list counts as zero pages. With three fragments the count is 3, and
        // getItem serves positions 0 to 2.
        return fragments == null || fragments.size() == 0 ? 0 : fragments.size();
    }
}
