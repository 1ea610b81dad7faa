/*
 * Supplies the camera, its preview surface and the orientation hint used while recording.
 */
package com.fenlador.android.record;

import android.hardware.Camera;
import android.view.Surface;

/**
 * 录像时 MediaRecorderWrapper 所用的相机
 */
public interface CameraController {
    boolean unlock();

    Camera getCamera();

    int getOrientationHint();

    Surface getPreviewSurface();
}
