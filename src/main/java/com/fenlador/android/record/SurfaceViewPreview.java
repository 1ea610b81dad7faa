/*
 * Backs a PreviewSurface with a SurfaceView inflated from a layout into the given parent. The
 * holder callback stores the surface size when it changes and sets it to zero when the surface is
 * destroyed. isReady reads those stored dimensions, so readiness follows the surface lifecycle.
 * Change notifications are forwarded to the PreviewSurface callback.
 */
package com.fenlador.android.record;

import android.content.Context;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

import com.yupaopao.android.record.R;

/**
 * <p>
 * An implementation of {@link com.fenlador.android.record.PreviewSurface} using a {@link
 * SurfaceView}.
 */
class SurfaceViewPreview extends PreviewSurface {


    final SurfaceView surfaceView;

    SurfaceViewPreview(Context context, ViewGroup parent) {
        // With a non-null parent, inflate attaches the layout and returns the parent, so the
        // SurfaceView is looked up by id rather than taken from the returned view.
        final View view = View.inflate(context, R.layout.surface_view, parent);
        surfaceView = view.findViewById(R.id.surface_view);
        final SurfaceHolder holder = surfaceView.getHolder();
        //noinspection deprecation
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        holder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                setSize(width, height);
                // No notification is sent while the view is in the middle of layout, but the new
                // size is still stored.
                if (!ViewCompat.isInLayout(surfaceView)) {
                    dispatchSurfaceChanged();
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                setSize(0, 0);
            }
        });
    }

    @Override
    Class getHolderClass() {
        return SurfaceHolder.class;
    }

    @Override
    Surface getSurface2() {
        return getSurfaceHolder().getSurface();
    }

    @Override
    SurfaceHolder getSurfaceHolder() {
        return surfaceView.getHolder();
    }

    @Override
    View getView() {
        return surfaceView;
    }

    @Override
    boolean isReady() {
        // Both sides must be nonzero, so a destroyed surface stored as 0x0 is not ready.
        return getWidth() != 0 && getHeight() != 0;
    }
}
