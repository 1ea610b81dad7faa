/*
 * Starts activities for a result and delivers the outcome to a callback. It works through one
 * headless ResultFragment attached to the host activity under the tag "ResultManager". Building a
 * helper finds that fragment, or adds it and runs pending transactions at once, so launch can be
 * called straight after. A helper built from a support Fragment uses that fragment's activity, so
 * results arrive at the activity-level fragment rather than the caller fragment.
 */
package cn.fenlador.core.utils.activityresult;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * 传递结果可以方便的用于某个Activity或Fragment内部的传递使用，
 * 通过挂载在Activity上的{@link ResultFragment}启动页面并回调结果
 */
public class ActivityResultHelper {
    private ResultFragment fragment;

    public ActivityResultHelper(Activity activity) {
        this.fragment = getOrCreateFragment(activity);
    }

    public ActivityResultHelper(Fragment fragment) {
        // getActivity returns null while the fragment is detached, so build the helper only while
        // the fragment is attached.
        this(fragment.getActivity());
    }

    private ResultFragment findResultFragment(Activity activity) {
        return (ResultFragment) activity.getFragmentManager().findFragmentByTag("ResultManager");
    }

    private ResultFragment getOrCreateFragment(Activity activity) {
        ResultFragment resultFragment = findResultFragment(activity);
        if (null == resultFragment) {
            resultFragment = new ResultFragment();
            FragmentManager fragmentManager = activity.getFragmentManager();
            fragmentManager.beginTransaction()
                    .add(resultFragment, "ResultManager")
                    .commitAllowingStateLoss();
            // Running the add now means a later helper on the same activity finds this fragment by
            // tag, and no second one is added.
            fragmentManager.executePendingTransactions();
        }
        return resultFragment;
    }

    public void launch(Intent intent, int requestCode, ActivityResultCallback callback) {
        fragment.startForResult(intent, requestCode, callback);
    }

    public void launchClass(Class<?> target, int requestCode, ActivityResultCallback callback) {
        // The Intent is built from the fragment's host activity, the same activity that receives
        // the result.
        Intent intent = new Intent(fragment.getActivity(), target);
        launch(intent, requestCode, callback);
    }

    public interface ActivityResultCallback {
        void onResult(int requestCode, int resultCode, Intent data);
    }
}
