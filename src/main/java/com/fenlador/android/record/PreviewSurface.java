/*
 * Base for a preview target that stores its last known width and height and notifies a single
 * Callback when the surface changes. Subclasses supply the view, the holder and the Surface, and
 * decide when the surface is ready.
 */
package com.fenlador.android.record;

import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;

abstract class PreviewSurface {

    interface Callback {

        void onSurfaceChanged();
    }

    private int width;

    private int height;

    private Callback callback;

    void setCallback(Callback callback) {
        this.callback = callback;
    }

    int getHeight() {
        return height;
    }

    int getWidth() {
        return width;
    }

    Object getTag() {
        return null;
    }

    protected void dispatchSurfaceChanged() {
        // There is no null check, so setCallback must be called before any subclass dispatches a
        // change.
        callback.onSurfaceChanged();
    }

    abstract Class getHolderClass();

    abstract Surface getSurface2();

    abstract SurfaceHolder getSurfaceHolder();

    abstract View getView();

    /**
     * Whether the surface has been created and is ready to use.
     */
    abstract boolean isReady();

    void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
