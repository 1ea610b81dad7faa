/*
 * Binds SearchUserDialog's fields and click handlers to views of an inflated layout and clears
 * them on unbind. The constructor finds each required view by id and casts the typed fields. Taps
 * on the confirm button, clear icon, close icon and search button go through debouncing listeners
 * to the dialog's handler methods. unbind nulls every field and detaches the four listeners.
 */
package cn.fenlador.chatroom.ui.tool;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenlador.baselib.view.ViewUserAge;
import cn.fenlador.chatroom.R;

public class SearchUserDialog_ViewBinding implements Unbinder {
    private SearchUserDialog target;

    /**
     * References kept only so that unbind can remove their click listeners.
     */
    private View viewDeleteText, viewClose, viewSearch, viewConfirm;

    @UiThread
    public SearchUserDialog_ViewBinding(SearchUserDialog target, View source) {
        this.target = target;

        // Each required lookup throws if the layout lacks the id or the view has a different type.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mEdtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'mEdtSearch'", EditText.class);
        target.mTxvNoResult = Utils.findRequiredViewAsType(source, R.id.txvNoResult, "field 'mTxvNoResult'", TextView.class);
        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'mIvAvatar'", ImageView.class);
        target.mTxvName = Utils.findRequiredViewAsType(source, R.id.txvName, "field 'mTxvName'", TextView.class);
        target.mViewUserAge = Utils.findRequiredViewAsType(source, R.id.viewUserAge, "field 'mViewUserAge'", ViewUserAge.class);
        target.mRlResult = Utils.findRequiredViewAsType(source, R.id.rlResult, "field 'mRlResult'", RelativeLayout.class);
        // The confirm button is both a field and a click target, so the same found view is cast
        // into the field and given the listener.
        View view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'mBtnConfirm' and method 'onBtnConfirmClicked'");
        target.mBtnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'mBtnConfirm'", Button.class);
        viewConfirm = view;
        viewConfirm.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBtnConfirmClicked();
            }
        });
        // The view variable is reused for the clear icon, which is likewise both a field and a
        // click target.
        view = Utils.findRequiredView(source, R.id.delete_text_icon, "field 'ivDeleteText' and method 'onClearText'");
        target.ivDeleteText = Utils.castView(view, R.id.delete_text_icon, "field 'ivDeleteText'", ImageView.class);
        viewDeleteText = view;
        viewDeleteText.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClearText();
            }
        });
        // Close and search are click targets only; the dialog has no fields for them.
        viewClose = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseClicked'");
        viewClose.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseClicked();
            }
        });
        viewSearch = Utils.findRequiredView(source, R.id.btnSearch, "method 'onBtnSearchClicked'");
        viewSearch.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnSearchClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is cleared first, so a second unbind throws instead of running twice.
        SearchUserDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mEdtSearch = null;
        target.mTxvNoResult = null;
        target.mIvAvatar = null;
        target.mTxvName = null;
        target.mViewUserAge = null;
        target.mRlResult = null;
        target.mBtnConfirm = null;
        target.ivDeleteText = null;

        // Removing the listeners means the views no longer hold the anonymous handlers, which
        // capture the dialog.
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
        viewDeleteText.setOnClickListener(null);
        viewDeleteText = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
        viewSearch.setOnClickListener(null);
        viewSearch = null;
    }
}
