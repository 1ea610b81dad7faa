/*
 * Hosts video recording and its preview in one container, swapping between a recording fragment
 * and a player fragment as VideoPickCallback events arrive. Recording is shown first;
 * onShowPreview swaps in the player and marks that a preview was shown, onRetry returns to
 * recording, and onUseVideo ends the activity with the video path and duration. start launches it
 * for a result under the same request code VideoPlayActivity uses.
 */
package cn.fenlador.core.media;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;

import cn.fenlador.baselib.baseui.BaseActivity;
import cn.fenlador.core.R;
import cn.fenlador.core.entity.setting.CropParam;
import cn.fenlador.core.media.fragment.RecordVideoFragment;
import cn.fenlador.core.media.fragment.VideoPlayerFragment;

/**
 * @description : 录制视频界面
 */
public class RecordVideoActivity extends BaseActivity implements VideoPickCallback{
    
    /**
     * Set once a preview has been shown; onCancel reads it to decide whether to set a result.
     */
    private boolean previewShown = false;
    
    private void showRecordFragment(){
        getSupportFragmentManager().beginTransaction().replace(R.id.container, RecordVideoFragment.newInstance()).commit();
    }
    
    @Override
    protected void parseIntent(Intent intent) {
    
    }
    
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_record_video;
    }
    
    @Override
    protected void initView() {
        showRecordFragment();
    }
    
    @Override
    protected void initData() {
    
    }
    
    @Override
    protected void initToolbar() {
    
    }
    
    @Override
    public void onCancel() {
        // The canceled result is set explicitly only after a preview; before that the activity
        // just finishes, which Android also reports to the caller as canceled.
        if (previewShown)
            setResult(RESULT_CANCELED);
        finish();
    }
    
    @Override
    public void onShowPreview(@Nullable CropParam cropParam, boolean fullScreen) {
        VideoPlayerFragment playerFragment = VideoPlayerFragment.newInstance(cropParam);
        // Replacing the container drops the recording fragment, so a later retry builds a new one.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, playerFragment).commit();
        previewShown = true;
    }
    
    @Override
    public void onRetry(@Nullable String savePath) {
        showRecordFragment();
    }
    
    @Override
    public void onUseVideo(@Nullable String savePath, int duration) {
        Intent data = new Intent();
        // Same keys and types as the result VideoPlayActivity.confirm returns, path as a string
        // and duration as an int, so a caller can read both the same way.
        data.putExtra("VIDEO_PATH", savePath);
        data.putExtra("VIDEO_DURATION", duration);
        setResult(RESULT_OK, data);
        finish();
    }
    
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, RecordVideoActivity.class);
        activity.startActivityForResult(intent, VideoPlayActivity.REQUEST_VIDEO);
    }
}
