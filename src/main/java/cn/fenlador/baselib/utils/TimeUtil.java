/*
 * Formats durations and message timestamps for display. The timestamp formatter chooses between
 * today, yesterday, this year and earlier by comparing against local midnight.
 */
package cn.fenlador.baselib.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时长和消息时间的显示
 */
public class TimeUtil {

    /**
     * 毫秒数换算为秒，不足一秒按一秒
     */
    public static long getSecondsByMilliseconds(long milliseconds) {
        // 1001 ms gives 2, 1000 gives 1, and 0 gives 0.
        return (long) Math.ceil(milliseconds / 1000.0);
    }

    /**
     * 秒数显示为 mm:ss，满一小时为 HH:mm:ss
     */
    public static String secToTime(int seconds) {
        // 3725 s splits into 1 h, 2 min and 5 s and shows as 01:02:05; 125 s shows as 02:05.
        int hour = seconds / 3600;
        int minute = seconds % 3600 / 60;
        int second = seconds % 60;
        if (hour > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", hour, minute, second);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minute, second);
    }

    /**
     * 消息时间：今天 HH:mm，昨天，本年 M月d日，更早 yyyy年M月d日；withTime 为真时昨天及以前也带 HH:mm
     */
    public static String getTimeShowString(long milliseconds, boolean withTime) {
        Calendar now = Calendar.getInstance();
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(milliseconds);
        Date date = time.getTime();
        String hourMinute = new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);

        // Midnight today in the default time zone, and from it midnight yesterday; cloning leaves
        // now unchanged for the year check.
        Calendar todayStart = (Calendar) now.clone();
        todayStart.set(Calendar.HOUR_OF_DAY, 0);
        todayStart.set(Calendar.MINUTE, 0);
        todayStart.set(Calendar.SECOND, 0);
        todayStart.set(Calendar.MILLISECOND, 0);
        Calendar yesterdayStart = (Calendar) todayStart.clone();
        yesterdayStart.add(Calendar.DAY_OF_MONTH, -1);

        // Any time not before midnight today, including future times, shows only HH:mm, whatever
        // withTime is.
        if (!time.before(todayStart)) {
            return hourMinute;
        }
        String day;
        if (!time.before(yesterdayStart)) {
            day = "昨天";
        } else if (time.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            day = new SimpleDateFormat("M月d日", Locale.CHINA).format(date);
        } else {
            day = new SimpleDateFormat("yyyy年M月d日", Locale.CHINA).format(date);
        }
        return withTime ? day + " " + hourMinute : day;
    }
}
