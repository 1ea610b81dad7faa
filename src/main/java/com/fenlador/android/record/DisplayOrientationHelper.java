package com.fenlador.android.record;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.Display;
import android.view.Surface;

/**
 * Tracks the display rotation while enabled and reports it in degrees through applyOrientation,
 * only when the rotation actually changes.
 */
public abstract class DisplayOrientationHelper {
    private final android.view.OrientationEventListener listener;
    Display display;

    /**
     * Maps Surface.ROTATION_* constants to degrees; SparseIntArray.get yields 0 for any other key.
     */
    static final SparseIntArray ROTATION_DEGREES = new SparseIntArray();

    /**
     * The device's current orientation in degrees.
     */
    private int orientation = 0;

    static {
        // 竖屏
        ROTATION_DEGREES.put(Surface.ROTATION_0, 0);
        // 横屏，手机顶部朝左
        ROTATION_DEGREES.put(Surface.ROTATION_90, 90);
        // 反向竖屏
        ROTATION_DEGREES.put(Surface.ROTATION_180, 180);
        // 横屏，手机顶部朝右
        ROTATION_DEGREES.put(Surface.ROTATION_270, 270);
    }

    public DisplayOrientationHelper(Context context) {
        this.listener = new android.view.OrientationEventListener(context) {
            // Starts at -1, which no rotation equals, so the first valid callback always applies.
            private int lastRotation = -1;

            @Override
            public void onOrientationChanged(int orientation) {
                // The sensor angle itself is not used; it only triggers a re-read of the display
                // rotation.
                if (orientation == android.view.OrientationEventListener.ORIENTATION_UNKNOWN
                        || display == null) {
                    return;
                }
                final int rotation = display.getRotation();
                if (lastRotation != rotation) {
                    lastRotation = rotation;
                    setOrientation(ROTATION_DEGREES.get(rotation));
                }
            }
        };
    }

    /**
     * Start resolving display orientation for the given display.
     *
     * @param display The display whose rotation will be monitored.
     */
    public void startTracking(Display display) {
        // Display is set before enabling the listener so the first callback can read it; display
        // must not be null.
        this.display = display;
        listener.enable();
        setOrientation(ROTATION_DEGREES.get(display.getRotation()));
    }

    public int getOrientation() {
        return orientation;
    }

    /**
     * Stop resolving display orientation
     */
    public void stopTracking() {
        listener.disable();
        // Sensor callbacks arriving after this see null and return early.
        this.display = null;
    }

    /**
     * Sets {@link #orientation} equal to the orientation given
     * as the parameter and applies it.
     *
     * @param orientation The new screen orientation in degrees.
     */
    void setOrientation(int orientation) {
        this.orientation = orientation;
        applyOrientation(orientation);
    }

    /**
     * Called when the display orientation changes
     *
     * @param orientation The rotation degrees need to apply, Possible values are
     *                    {@code 0}, {@code 90}, {@code 180} and {@code 270}.
     */
    public abstract void applyOrientation(int orientation);
}
