/*
 * Dialog that lists blacklist reasons and reports the one the user picks. newInstance stores the
 * reason list and listener, and initView builds the adapter from that list. Each row tap records
 * the reason, moves the highlight and enables the confirm button once a non-empty reason is
 * chosen. Confirm passes a non-empty selection to the listener and always dismisses, while the
 * close icon dismisses without reporting anything.
 */
package cn.fenlador.chatroom.ui.blacklist;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenlador.baselib.baseui.dialog.BaseDialogFragment;
import cn.fenlador.chatroom.R;
import cn.fenlador.chatroom.R2;

import java.util.List;

public class BlackReasonDialog extends BaseDialogFragment {

    private OnReasonSelectedListener listener;

    @BindView(R2.id.rvReason)
    RecyclerView mRvReason;
    @BindView(R2.id.btnConfirm)
    Button mBtnConfirm;

    private List<String> reasons;
    private BlackReasonAdapter adapter;
    private String selectedReason;

    /**
     * Reasons and listener are kept in fields, not in the arguments bundle, which stays empty.
     */
    public static BlackReasonDialog newInstance(List<String> list, OnReasonSelectedListener listener) {

        Bundle args = new Bundle();

        BlackReasonDialog fragment = new BlackReasonDialog();
        fragment.setListener(listener);
        fragment.setReasons(list);
        fragment.setArguments(args);
        return fragment;
    }

    public void setReasons(List<String> reasons) {
        this.reasons = reasons;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_black_reason;
    }

    @Override
    protected void initView() {

        adapter = new BlackReasonAdapter(reasons);
        mRvReason.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvReason.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // The reason is read from the clicked adapter's data at the tapped position, so it
            // always matches the highlighted row.
            selectedReason = (String) adapter1.getData().get(position);
            adapter.setSelectedPosition(position);

            // A blank reason leaves the button as it is, and once enabled the button stays
            // enabled.
            if (!TextUtils.isEmpty(selectedReason) && !mBtnConfirm.isEnabled()) {
                mBtnConfirm.setEnabled(true);
            }
        });
    }

    @OnClick(R2.id.btnConfirm)
    public void onConfirm() {

        // Without a listener or a selection, confirm just closes the dialog.
        if (listener != null) {
            if (!TextUtils.isEmpty(selectedReason)) {
                listener.onReasonSelected(selectedReason);
            }
        }
        dismiss();
    }

    @OnClick(R2.id.iv_close)
    public void onViewClicked() {
        dismiss();
    }

    public void setListener(OnReasonSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnReasonSelectedListener {
        void onReasonSelected(String reason);
    }
}
