/*
 * Wraps FragmentManager transactions that put a fragment into a container view. Each method builds
 * one transaction, caps the new fragment at RESUMED and commits with commitAllowingStateLoss. It
 * can therefore run after the host has saved its state, but the change is lost if that state is
 * restored.
 */
package cn.fenlador.chatroom.util

import android.text.TextUtils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle

import com.google.gson.internal.`$Gson$Preconditions`

object FragmentUtils {

    @JvmStatic
    @JvmOverloads
    fun addFragment(
        fragmentManager: FragmentManager,
        fragment: Fragment,
        containerViewId: Int,
        tag: String? = ""
    ) {
        `$Gson$Preconditions`.checkNotNull(fragmentManager)
        `$Gson$Preconditions`.checkNotNull(fragment)

        val transaction = fragmentManager.beginTransaction()

        // TextUtils.isEmpty treats null and "" alike. With a real tag, the fragment already under
        // it is removed, so the new one replaces it.
        if (!TextUtils.isEmpty(tag)) {
            val currentFragment = fragmentManager.findFragmentByTag(tag)
            if (currentFragment != null) {
                transaction.remove(currentFragment)
            }
        }

        transaction.add(containerViewId, fragment, tag)
        transaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
        transaction.commitAllowingStateLoss()
    }

    @JvmStatic
    fun replaceFragment(
        fragmentManager: FragmentManager,
        fromFragment: Fragment?,
        newFragment: Fragment,
        containerViewId: Int
    ) {
        `$Gson$Preconditions`.checkNotNull(fragmentManager)
        `$Gson$Preconditions`.checkNotNull(newFragment)

        val transaction = fragmentManager.beginTransaction()
        // fromFragment may sit outside containerViewId, because replace only clears that
        // container.
        if (fromFragment != null) {
            transaction.remove(fromFragment)
        }
        transaction.replace(containerViewId, newFragment)
        transaction.setMaxLifecycle(newFragment, Lifecycle.State.RESUMED)
        transaction.commitAllowingStateLoss()
    }
}
