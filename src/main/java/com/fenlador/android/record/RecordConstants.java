/*
 * DEFAULT_SIZE matches DEFAULT_ASPECT_RATIO: 1280x720 reduces by 80 to 16:9.
 */
package com.fenlador.android.record;

/**
 * 录像的默认尺寸和宽高比（720p，16:9）
 */
public class RecordConstants {
    public static final Size DEFAULT_SIZE = new Size(1280, 720);
    public static final AspectRatio DEFAULT_ASPECT_RATIO = AspectRatio.of(16, 9);
}
