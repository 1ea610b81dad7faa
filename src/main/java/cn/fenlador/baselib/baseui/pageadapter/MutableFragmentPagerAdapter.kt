/*
 * Pages through a replaceable list of fragments held in a shared FragmentManager. updateData
 * refills the list and notifies the pager, and getItemPosition marks every page as gone, so the
 * pager drops and rebuilds all pages each time.
 */
package cn.fenlador.baselib.baseui.pageadapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class MutableFragmentPagerAdapter(private val fragmentManager: FragmentManager, private val fragments: MutableList<Fragment>) : FragmentPagerAdapter(fragmentManager) {

    private fun makeFragmentName(viewId: Int, id: Long): String {
        // Matches the tag format FragmentPagerAdapter builds internally; container 7 and item id 2
        // give "android:switcher:7:2".
        return "android:switcher:$viewId:$id"
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemPosition(`object`: Any): Int {
        // Treating every page as removed is what makes notifyDataSetChanged rebuild pages from the
        // new list.
        return POSITION_NONE
    }

    /**
     * Adds the listed fragment, or re-attaches it if the manager holds it already (added, or detached
     * by destroyItem), rather than reusing one found by tag.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val transaction = fragmentManager.beginTransaction()

        val fragment = getItem(position)

        if (fragment.isAdded || fragment.isDetached) {
            transaction.attach(fragment)
        } else {
            transaction.add(container.id, fragment, makeFragmentName(container.id, getItemId(position)))
        }

        // The commit still runs after the host's state is saved, but that change can then be lost.
        transaction.commitAllowingStateLoss()

        return fragment
    }

    fun updateData(newFragments: List<out Fragment>) {

        // Lists compare by elements, and the skip also covers a caller passing this same list,
        // which clear() would empty before addAll.
        if (newFragments != fragments) {
            fragments.clear()
            fragments.addAll(newFragments)
        }
        notifyDataSetChanged()
    }
}
