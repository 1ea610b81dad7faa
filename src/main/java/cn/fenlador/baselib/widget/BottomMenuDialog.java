/*
 * Builds a full-width dialog at the bottom of the screen entirely in code. The builder collects
 * titles and click actions in two lists that match by index, and build copies them into a new
 * dialog. onCreateView turns each pair into a 50dp row and adds a separate cancel row below them.
 */
package cn.fenlador.baselib.widget;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.fenlador.baselib.baseui.dialog.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部菜单：一列选项加“取消”，点选项执行它的动作并关闭
 */
public class BottomMenuDialog extends BaseDialogFragment {

    /**
     * Matches listeners by index, so entry i of each list describes row i. Neither list survives
     * recreation, which is why onCreate dismisses a recreated dialog.
     */
    private final List<String> titles = new ArrayList<>();
    private final List<View.OnClickListener> listeners = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 系统重建的菜单没有了选项和动作，直接关闭
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    protected int getLayoutId() {
        // No layout resource is used, because the view is built in onCreateView.
        return 0;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.parseColor("#FFF4F4F4"));
        for (int i = 0; i < titles.size(); i++) {
            final View.OnClickListener listener = listeners.get(i);
            TextView item = createItem(root, titles.get(i));
            // The dialog is dismissed before the action runs, and a null action simply closes it.
            item.setOnClickListener(v -> {
                dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            });
            ((LinearLayout.LayoutParams) item.getLayoutParams()).bottomMargin = dp(0.5f);
        }
        TextView cancel = createItem(root, "取消");
        ((LinearLayout.LayoutParams) cancel.getLayoutParams()).topMargin = dp(8);
        cancel.setOnClickListener(v -> dismiss());
        // Stores the built view in the base class field mRootView as well as returning it.
        mRootView = root;
        return root;
    }

    private TextView createItem(LinearLayout root, String title) {
        TextView item = new TextView(root.getContext());
        item.setText(title);
        item.setTextSize(16);
        item.setTextColor(Color.parseColor("#FF222222"));
        item.setGravity(Gravity.CENTER);
        item.setBackgroundColor(Color.WHITE);
        root.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50)));
        return item;
    }

    private int dp(float value) {
        // Rounds to the nearest pixel: 0.5dp at density 3 gives 1.5 + 0.5 = 2 px, and at density 1
        // it gives 1 px, so the gap between rows stays visible.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected int gravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected boolean needSetFullWidth() {
        return true;
    }

    public static class BottomMenuBuilder {

        private final List<String> titles = new ArrayList<>();
        private final List<View.OnClickListener> listeners = new ArrayList<>();

        public BottomMenuBuilder addItem(String title, View.OnClickListener listener) {
            titles.add(title);
            listeners.add(listener);
            return this;
        }

        /**
         * The lists are copied, so items added to the builder later do not reach a dialog that is
         * already built, and one builder can make several dialogs.
         */
        public BottomMenuDialog build() {
            BottomMenuDialog dialog = new BottomMenuDialog();
            dialog.titles.addAll(titles);
            dialog.listeners.addAll(listeners);
            return dialog;
        }
    }
}
