/*
 * Supplies a fixed list of fragments to a view pager, saving and destroying off-screen fragments,
 * with only the current page resumed.
 */
package cn.fenlador.baselib.baseui.pageadapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class BaseFragmentStatePagerAdapter(fragmentManager: FragmentManager
                                    , private val fragments: List<Fragment>
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        // Indexes the list directly, so the pager must never ask beyond getCount.
        return fragments[position]
    }
}
