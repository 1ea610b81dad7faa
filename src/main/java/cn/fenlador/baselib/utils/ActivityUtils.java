/*
 * Replaces the fragment in a container through a single FragmentManager transaction, with an
 * optional tag.
 */
package cn.fenlador.baselib.utils;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * 页面中 Fragment 的替换
 */
public class ActivityUtils {

    public static void replaceFragment(FragmentManager fragmentManager, Fragment fragment, @IdRes int containerId) {
        replaceFragment(fragmentManager, fragment, containerId, null);
    }

    public static void replaceFragment(FragmentManager fragmentManager, Fragment fragment, @IdRes int containerId, String tag) {
        // commitAllowingStateLoss does not throw when called after the state is saved, but the
        // change may be lost if the activity is later restored.
        fragmentManager.beginTransaction()
                .replace(containerId, fragment, tag)
                .commitAllowingStateLoss();
    }
}
