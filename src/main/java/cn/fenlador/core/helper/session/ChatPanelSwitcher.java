/*
 * Wires a row of checkable icons to a shared input panel. Tapping an unchecked ordinary icon shows
 * the panel and leaves only that icon checked, while a second tap, or a tap on the photo or
 * user-card action, hides both panel and keyboard. setupPanelSwitch routes each icon's clicks to
 * handleItemClick. When the keyboard/panel conflict is handled by a placeholder, it also adds a
 * touch listener on the panel view that hides the switch view and unchecks everything on finger
 * lift. The list is also kept in a field so clearImageViews can empty it later.
 */
package cn.fenlador.core.helper.session;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;
import cn.dreamtobe.kpswitch.util.ViewUtil;
import cn.fenlador.core.view.im.MTCheckableImageView;

import java.util.List;

public class ChatPanelSwitcher {

    public interface ImageSelectListener {
        void onImageSelected(MTCheckableImageView imageView);
    }

    public interface PanelDismissListener {
        void onDismiss();
    }

    /**
     * This is the same list object that the click and touch lambdas capture, so clearing it
     * through clearImageViews also empties the list those handlers iterate.
     */
    private List<MTCheckableImageView> imageViews;

    public void clearImageViews() {
        if (imageViews != null) {
            imageViews.clear();
            // Setting the field to null after clearing makes a second call a no-op.
            imageViews = null;
        }
    }

    public void setupPanelSwitch(View vSwitch, List<MTCheckableImageView> imageViews,
                                 View panelView, ImageSelectListener imageSelectListener, PanelDismissListener panelDismissListener) {
        // The switch view must carry an Activity context; any other Context type throws
        // ClassCastException here.
        Activity activity = (Activity) vSwitch.getContext();
        this.imageViews = imageViews;
        // 所有的图标集合,选中后需要将其他的选中状态全部改成未选中状态
        if (imageViews != null) {
            for (int i = 0; i < imageViews.size(); i++) {
                MTCheckableImageView iv = imageViews.get(i);
                // setOnClickListener replaces any earlier listener, so calling setup again does
                // not stack handlers on the same icon.
                iv.setOnClickListener(v -> {
                    if (v instanceof MTCheckableImageView) {
                        handleItemClick((MTCheckableImageView) v, vSwitch, imageSelectListener, imageViews);
                    }
                });
            }
        }
        // 针对堆叠的panelView添加触摸监听
        if (KPSwitchConflictUtil.isHandleByPlaceholder(ViewUtil.isFullScreen(activity), ViewUtil.isTranslucentStatus(activity),
                ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0).getFitsSystemWindows())) {
            panelView.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    vSwitch.setVisibility(View.INVISIBLE);
                    if (imageViews != null) {
                        uncheckAll(imageViews);
                    }
                    if (panelDismissListener != null) {
                        panelDismissListener.onDismiss();
                    }
                }
                // Returning false leaves the event unconsumed, so the view's own touch handling
                // still runs after the dismiss work.
                return false;
            });
        }
    }

    /**
     * 将所有的图标的图标的选中消除
     *
     * @param imageViews
     */
    public static void uncheckAll(List<MTCheckableImageView> imageViews) {
        for (MTCheckableImageView imageView : imageViews) {
            imageView.setChecked(false);
        }
    }

    /**
     * 处理图标点击：点击开拍照和用户名片图标不改变状态,其他情况点击调起相关面板,并改变自身的选中状态
     *
     * @param imageView
     * @param vSwitch
     */
    private static void handleItemClick(MTCheckableImageView imageView, View vSwitch, ImageSelectListener imageSelectListener, List<MTCheckableImageView> imageViews) {
        if (imageView != null) {
            // Worked cases: an unchecked ordinary icon shows the panel and ends as the only
            // checked icon. The currently checked icon, or any special-action icon whatever its
            // state, takes the else branch, which hides the panel and keyboard and unchecks every
            // icon.
            if (!imageView.isChecked() && !isSpecialAction(imageView)) {
                KPSwitchConflictUtil.showPanel(vSwitch);
                try {
                    // Pauses the calling thread, the UI thread for click handlers, for 100 ms
                    // between showing the panel and updating the check states.
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                uncheckAll(imageViews);
                imageView.setChecked(true);
            } else {
                KPSwitchConflictUtil.hidePanelAndKeyboard(vSwitch);
                uncheckAll(imageViews);
            }
            if (imageSelectListener != null) {
                if (isSpecialAction(imageView)) {
                    imageView.setChecked(false);
                }
                // The listener hears about every tap, including the ones that hide the panel. It
                // runs after the check states are updated, so it can read isChecked() to tell a
                // show from a hide.
                imageSelectListener.onImageSelected(imageView);
            }
        }
    }

    /**
     * 是否是拍照或者发送名片
     *
     * @param imageView
     * @return
     */
    private static boolean isSpecialAction(MTCheckableImageView imageView) {
        // Tags are compared as exact strings, and any other actionTag counts as an ordinary panel
        // icon.
        return "take_photo_action".equals(imageView.getInputActionModel().actionTag)
                || "usercard_action".equals(imageView.getInputActionModel().actionTag);
    }
}
