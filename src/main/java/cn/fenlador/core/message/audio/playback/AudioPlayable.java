package cn.fenlador.core.message.audio.playback;

/**
 * 一段可播放的语音
 */
public interface AudioPlayable {

    // 时长（毫秒）
    long getDuration();

    // 本地文件路径
    String getPath();
}
