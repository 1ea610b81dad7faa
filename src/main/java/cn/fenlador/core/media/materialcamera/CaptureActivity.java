/*
 * Capture screen whose content fragment, supplied through getFragment, is a new CameraFragment.
 */
package cn.fenlador.core.media.materialcamera;

import android.app.Fragment;

import androidx.annotation.NonNull;

import cn.fenlador.core.media.fragment.CameraFragment;

/**
 * capture activity
 */
public class CaptureActivity extends BaseCaptureActivity {

    @NonNull @Override public Fragment getFragment() {
        return CameraFragment.newInstance();
    }
}
