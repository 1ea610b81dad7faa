// Stand-in for the fragment extension the app imports from a helper library that no registry serves:
// replaces what the container `rid` holds with `fragment`, under `tag`.
package common.utils.fragment.ext

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

fun FragmentManager.replaceFragment(tag: String?, fragment: Fragment, rid: Int) {
    beginTransaction().replace(rid, fragment, tag).commitAllowingStateLoss()
}
