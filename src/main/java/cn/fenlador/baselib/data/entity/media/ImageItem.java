/*
 * One picked album entry with its selection state, plus helpers that format durations as mm:ss.
 */
package cn.fenlador.baselib.data.entity.media;

import android.net.Uri;

import java.util.Locale;

/**
 * 相册中的一张图片（或视频）
 */
public class ImageItem {

    public Uri uri;
    /** 本地文件路径，发送前由 uri 复制得到 */
    public String filePath;
    public int width;
    public int height;
    /** 加入相册的时间（秒） */
    public long dateAdded;
    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * 以秒为单位的时长文本（如 "12.5"）显示为 mm:ss，不能解析时原样返回
     */
    public static String formatFloat(String seconds) {
        try {
            // The float is cut toward zero: "12.5" becomes 12 seconds, shown as 00:12.
            return formatSeconds((int) Float.parseFloat(seconds));
        } catch (NumberFormatException e) {
            return seconds;
        }
    }

    /**
     * 毫秒时长显示为 mm:ss
     */
    public static String formatDuration(int milliseconds) {
        // Integer division drops the remainder: 125999 ms gives 125 s, shown as 02:05.
        return formatSeconds(milliseconds / 1000);
    }

    private static String formatSeconds(int seconds) {
        // Minutes are not capped at 59 or wrapped into hours: 6000 s shows as 100:00.
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
