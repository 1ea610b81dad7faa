/*
 * Serializable hand-off of the recorded video path, preview size and the camera id that was used.
 */
package cn.fenlador.core.entity.setting;

import java.io.Serializable;

/**
 * 录制完成的视频，交给预览页
 */
public class CropParam implements Serializable {
    public String videoPath;
    /**
     * 预览尺寸（Camera.Size 的 JSON）
     */
    public String size;
    public int cameraId;
}
