/*
 * start passes only a path and the fullScreen flag, but parseIntent also reads a "uri" extra, so a
 * caller can supply a content uri instead of a file path. parseIntent stores both values. initView
 * loads whichever one is present and prefers path. The confirm handler also prefers path and
 * otherwise falls back to a file copy of the uri's content.
 */
package cn.fenlador.core.photo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import cn.fenlador.baselib.baseui.BaseActivity;
import cn.fenlador.baselib.baseui.toolbar.ToolbarWrapper;
import cn.fenlador.baselib.imageload.ImageLoader;
import cn.fenlador.core.R;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenlador.timeline.upload.TimelineUploader;

/**
 * 单张图片确认页：显示 path（或 uri）指向的图片，确认后以 "imagepath" 返回 RESULT_OK
 */
@Route(path = "/preview/photo/select")
public class ImagePreviewActivity extends BaseActivity {

    private String path;
    private Uri uri;

    /**
     * The requestCode is what the calling activity gets back in onActivityResult, together with
     * the "imagepath" extra.
     */
    public static void start(Activity activity, String path, int requestCode, boolean fullScreen) {
        Intent intent = new Intent(activity, ImagePreviewActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("fullScreen", fullScreen);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_image_preview;
    }

    @Override
    protected void parseIntent(Intent intent) {
        path = intent.getStringExtra("path");
        uri = intent.getParcelableExtra("uri");
    }

    @Override
    protected boolean fullScreen() {
        // Read straight from the intent rather than from a field, so this method does not depend
        // on parseIntent having run.
        return getIntent().getBooleanExtra("fullScreen", false);
    }

    @Override
    protected void initToolbar() {
        ToolbarWrapper.wrapper(this)
                .centerTitle(getString(R.string.preview))
                .rightText(getString(R.string.confirm), v -> {
                    // Callers read "imagepath" as a file path, so a picture known only by its uri is
                    // copied to a file first.
                    String result = path;
                    if (result == null && uri != null) {
                        String copied = TimelineUploader.INSTANCE.copyUriToFile(uri);
                        // An empty result from the copy is passed on as null. If both path and uri
                        // are missing, the result is null as well.
                        result = copied.isEmpty() ? null : copied;
                    }
                    Intent data = new Intent();
                    data.putExtra("imagepath", result);
                    setResult(RESULT_OK, data);
                    finish();
                })
                .showNavIcon();
    }

    @Override
    protected void initView() {
        // Path wins when both are set; with neither set, null is handed to ImageLoader.
        ImageLoader.displayImage(findViewById(R.id.iv_preview), path != null ? path : uri);
    }
}
