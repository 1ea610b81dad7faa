/*
 * Holds the path and the duration string (in milliseconds) of one video row read from a cursor. It
 * checks for an .mp4 path, flags clips over 15 seconds, and formats the duration as mm:ss or
 * hh:mm:ss.
 */
package cn.fenlador.core.media;

import android.database.Cursor;
import android.text.TextUtils;

public class VideoItem {

    public String duration;
    public String path;

    public static VideoItem fromCursor(Cursor cursor, String[] projection) {
        VideoItem item = new VideoItem();
        // The projection must hold at least seven names in the order VideoScanActivity uses; only
        // index 2 (path) and index 4 (duration) are kept, and the other reads are discarded.
        cursor.getString(cursor.getColumnIndexOrThrow(projection[0]));
        cursor.getString(cursor.getColumnIndexOrThrow(projection[1]));
        item.path = cursor.getString(cursor.getColumnIndexOrThrow(projection[2]));
        cursor.getString(cursor.getColumnIndexOrThrow(projection[3]));
        item.duration = cursor.getString(cursor.getColumnIndexOrThrow(projection[4]));
        cursor.getInt(cursor.getColumnIndexOrThrow(projection[5]));
        cursor.getInt(cursor.getColumnIndexOrThrow(projection[6]));
        return item;
    }

    public boolean isValid() {
        if (TextUtils.isEmpty(path)) {
            return false;
        }

        // The suffix check is case-sensitive, so "clip.MP4" is rejected.
        int index = path.lastIndexOf(".");
        if (index <= -1) {
            return false;
        }

        String suffix = path.substring(index);
        return ".mp4".equals(suffix);
    }

    public boolean isLong() {
        if (duration == null) {
            return false;
        }
        // Integer division truncates: 15999 ms gives 15, which is not long, while 16000 gives 16.
        // A non-numeric duration throws NumberFormatException.
        return Integer.valueOf(duration) / 1000 > 15;
    }

    public String getDurationText() {
        if (duration == null) {
            return "";
        }

        String hourS, minuteS, secondS;

        int d = Integer.valueOf(duration);
        // Clips under one second show as 00:01 rather than 00:00.
        if (d < 1000) {
            return String.format("00:%s", formatTwoDigits(1));
        } else if (d < 60000) {
            return String.format("00:%s", formatTwoDigits(d / 1000));
        } else if (d < 1000 * 60 * 60) {
            minuteS = formatTwoDigits(d / 60000);
            // Example: 125000 ms gives minutes 2 and seconds 5, so the text is "02:05".
            secondS = formatTwoDigits(d % 60000 / 1000);
            return String.format("%s:%s", minuteS, secondS);
        } else {
            hourS = formatTwoDigits(d / (1000 * 60 * 60));
            minuteS = formatTwoDigits((d % (1000 * 60 * 60)) / 60000);
            // Example: 3725000 ms gives 1 hour, 2 minutes and 5 seconds, so the text is
            // "01:02:05".
            secondS = formatTwoDigits(d % 60000 / 1000);
            return String.format("%s:%s:%s", hourS, minuteS, secondS);
        }
    }

    private String formatTwoDigits(int num) {
        // Values above 9 are not padded or capped, so 100 hours prints as three digits.
        if (num > 9) {
            return String.valueOf(num);
        } else {
            return "0" + num;
        }
    }
}
