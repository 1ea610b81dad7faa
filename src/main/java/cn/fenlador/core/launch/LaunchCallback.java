package cn.fenlador.core.launch;

/**
 * 启动检测周期回调
 */
public interface LaunchCallback {
    /**
     * 开始检测
     */
    void onLaunchStart();

    /**
     * 检测结束
     */
    void onLaunchFinish();
}
