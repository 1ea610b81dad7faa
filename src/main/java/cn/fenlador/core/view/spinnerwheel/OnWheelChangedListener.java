/*
 * Called by AbstractWheel.setCurrentItem only when the clamped index actually changes.
 */
package cn.fenlador.core.view.spinnerwheel;

/**
 * 滚轮当前项变化的回调
 */
public interface OnWheelChangedListener {
    void onChanged(AbstractWheel wheel, int oldValue, int newValue);
}
