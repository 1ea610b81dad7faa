/*
 * Hosts the capture fragment chosen by a subclass. When the fragment calls useVideo, it returns
 * the recorded path as the "VIDEO_PATH" extra with RESULT_OK and finishes.
 */
package cn.fenlador.core.media.materialcamera;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

/**
 * 拍摄页宿主：放入子类给出的拍摄 Fragment，录好后以 "VIDEO_PATH" 返回 RESULT_OK
 */
public abstract class BaseCaptureActivity extends Activity implements MaterialCameraController {

    @NonNull
    public abstract Fragment getFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs only on first creation, because after recreation the fragment manager restores
        // the fragment itself and a second replace would add a duplicate.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().replace(android.R.id.content, getFragment()).commit();
        }
    }

    @Override
    public void useVideo(String outputUri) {
        Intent data = new Intent();
        data.putExtra("VIDEO_PATH", outputUri);
        setResult(RESULT_OK, data);
        finish();
    }
}
