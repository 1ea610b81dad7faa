/*
 * Holds what the blind-date result animation needs: the start and end views, both people's gender,
 * avatar and nickname, whether they chose each other, and the scene supplying the timing.
 */
package cn.fenlador.chatroom.entity.local;

import android.view.View;

import cn.fenlador.baselib.utils.NumberConvertUtils;
import cn.fenlador.chatroom.entity.InLoveScene;

/**
 * 交友房公布结果的动画：从被选中者的麦位飞到选择者的麦位，两人互选时再播放牵手场景。
 */
public class BlindDateAnimationModel {
    public View startView;
    public View endView;
    public boolean isInLove;
    public boolean firstIsMale;
    public String firstAvatar;
    public String firstNickname;
    public boolean secondIsMale;
    public String secondAvatar;
    public String secondNickname;
    public InLoveScene inLoveScene;

    /**
     * 场景开始后多少毫秒显示背景。
     */
    public long getViewBgAfterSceneBegin() {
        // A null scene yields 0 instead of throwing; otherwise the scene's delay string is parsed
        // by NumberConvertUtils.toLong.
        return inLoveScene == null ? 0L : NumberConvertUtils.toLong(inLoveScene.getViewBgAfterSceneBegin());
    }

    /**
     * 背景出现后多少毫秒显示头像。
     */
    public long getViewAvatarAfterBackground() {
        // Same null handling and parsing as getViewBgAfterSceneBegin.
        return inLoveScene == null ? 0L : NumberConvertUtils.toLong(inLoveScene.getViewAvatarAfterBackground());
    }
}
