/*
 * Builds a PopupWindow from chained settings and places it next to an anchor view. The setters
 * only store values, and apply creates the window from them. showAtAnchorView calls apply itself
 * if that has not happened yet. It then measures the content, turns the two gravity codes into
 * offsets from the anchor's bottom-left corner, and adds the caller's extra x and y.
 */
package cn.fenlador.baselib.view.popmenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 弹出菜单：链式设置内容和宽度后 apply，再相对锚点显示。
 * 竖直位置：0 居中，1 在锚点上方，2 在锚点下方，3 与锚点顶部对齐，4 与锚点底部对齐；
 * 水平位置：0 居中，1 在锚点左边，2 在锚点右边，3 与锚点左边对齐，4 与锚点右边对齐。
 */
public class EasyPopup {

    private Context context;
    private View contentView;
    private boolean focusAndOutsideEnable = true;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private PopupWindow popupWindow;

    public static EasyPopup create() {
        return new EasyPopup();
    }

    public EasyPopup setContext(Context context) {
        this.context = context;
        return this;
    }

    public EasyPopup setContentView(View contentView) {
        this.contentView = contentView;
        return this;
    }

    /**
     * 为真时可获得焦点，点外面关闭
     */
    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        this.focusAndOutsideEnable = enable;
        return this;
    }

    public EasyPopup setWidth(int width) {
        this.width = width;
        return this;
    }

    public EasyPopup apply() {
        // The width is used as given, so it can be WRAP_CONTENT, MATCH_PARENT or a pixel size; the
        // height always wraps the content.
        popupWindow = new PopupWindow(contentView, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(focusAndOutsideEnable);
        popupWindow.setOutsideTouchable(focusAndOutsideEnable);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return this;
    }

    public void showAtAnchorView(View anchor, int vertGravity, int horizGravity, int x, int y) {
        if (popupWindow == null) {
            apply();
        }
        // A positive width is measured exactly. WRAP_CONTENT and MATCH_PARENT are negative, so
        // they fall to UNSPECIFIED, which gives the content's natural size for the offset maths.
        contentView.measure(
                width > 0 ? View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY) : View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED);
        int popupWidth = contentView.getMeasuredWidth();
        int popupHeight = contentView.getMeasuredHeight();
        int offsetX;
        switch (horizGravity) {
            case 1:
                offsetX = -popupWidth;
                break;
            case 2:
                offsetX = anchor.getWidth();
                break;
            case 3:
                offsetX = 0;
                break;
            case 4:
                offsetX = anchor.getWidth() - popupWidth;
                break;
            default:
                // Centers horizontally; for example, an anchor 200 px wide and a popup 100 px wide
                // give offsetX 50.
                offsetX = (anchor.getWidth() - popupWidth) / 2;
        }
        // showAsDropDown 以锚点底部为原点
        int offsetY;
        switch (vertGravity) {
            case 1:
                offsetY = -anchor.getHeight() - popupHeight;
                break;
            case 2:
                offsetY = 0;
                break;
            case 3:
                offsetY = -anchor.getHeight();
                break;
            case 4:
                offsetY = -popupHeight;
                break;
            default:
                // Puts the popup's center on the anchor's center. An anchor 100 px tall and a
                // popup 60 px tall give -80, so the popup spans from 80 px to 20 px above the
                // anchor's bottom.
                offsetY = -(anchor.getHeight() + popupHeight) / 2;
        }
        popupWindow.showAsDropDown(anchor, offsetX + x, offsetY + y);
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
