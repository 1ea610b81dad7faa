package cn.fenlador.core.im.msg.actions.voice;

/**
 * Press-and-hold voice gestures raised by VoiceTouchListener, always on the main thread.
 */
public interface VoiceActionCallback {
    
    /**
     * 开始录音
     */
    void onRecordStart2();
    
    /**
     * 录音完成
     *
     * @param audioLength 从开始录音到松手的时长（毫秒）
     */
    void onRecordFinished(long audioLength);
    
    
    /**
     * 在试听区一侧移动，参数为 false 时位于试听区内
     */
    void onPlayHover(boolean anim);
    
    /**
     * 在删除区一侧移动，参数为 false 时位于删除区内
     */
    void onDeleteHover(boolean anim);
    
    /**
     * 进入试听模式
     */
    void onPlayModeEnter();
    
    /**
     * 取消录音
     */
    void onCancelRelease();
}
