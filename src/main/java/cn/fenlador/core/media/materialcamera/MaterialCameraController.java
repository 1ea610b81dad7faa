package cn.fenlador.core.media.materialcamera;

/**
 * 拍摄页（CameraFragment）交回结果的宿主接口
 */
public interface MaterialCameraController {

    /**
     * 录好的视频文件路径
     */
    void useVideo(String outputUri);
}
