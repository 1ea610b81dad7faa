package cn.fenlador.core.media;

import androidx.annotation.Nullable;

import cn.fenlador.core.entity.setting.CropParam;

/**
 * Steps of a video pick flow: preview, cancel, re-record or confirm. Implementations must accept a
 * null path.
 */
public interface VideoPickCallback {

    /**
     * 预览视频
     *
     * @param cropParam 裁剪参数，可以为null
     * @param needCrop  是否需要裁剪
     */
    void onShowPreview(@Nullable CropParam cropParam, boolean needCrop);

    /**
     * 取消选择视频
     */
    void onCancel();

    /**
     * 重新录制
     * @param path file path，may be null
     */
    void onRetry(@Nullable String path);

    /**
     * 确认使用当前视频
     * @param path file path，may be null
     * @param second 视频时长
     */
    void onUseVideo(@Nullable String path, int second);

}
