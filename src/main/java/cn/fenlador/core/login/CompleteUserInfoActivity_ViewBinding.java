/*
 * Loads the circular foreground drawable from the context's resources into the activity's
 * headForeground field when constructed. The View-based constructor only takes the view's context
 * and delegates, and unbind has nothing to release.
 */
package cn.fenlador.core.login;

import android.content.Context;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import cn.fenlador.core.R;

public final class CompleteUserInfoActivity_ViewBinding implements Unbinder {
    @Deprecated
    @UiThread
    public CompleteUserInfoActivity_ViewBinding(CompleteUserInfoActivity target, View source) {
        this(target, source.getContext());
    }

    @UiThread
    public CompleteUserInfoActivity_ViewBinding(CompleteUserInfoActivity target, Context context) {
        target.headForeground = ContextCompat.getDrawable(context, R.drawable.circle_foreground);
    }

    @Override
    public void unbind() {
    }
}
