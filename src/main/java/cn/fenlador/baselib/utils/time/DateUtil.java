/*
 * Formats and parses dates for display: chat, order and rating timestamps, ages and star signs
 * from birthdays, day windows and order slot times. Server values go through parseServerTime,
 * which accepts second or millisecond timestamps or several text patterns, and the callers fall
 * back to the raw string when that yields null. Relative labels such as today or yesterday come
 * from comparing against the millisecond windows built by getTodayStartAndEndTime and
 * getBeforeTodayStartAndEndTime. These windows are computed fresh from the device clock on each
 * call.
 */
package cn.fenlador.baselib.utils.time;

import android.text.TextUtils;

import cn.fenlador.baselib.utils.BussinessUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * 日期操作通用类
 */

public class DateUtil {

    /**
     * 字符串格式日期
     */
    public static final String FORMAT_DATE_WITH_STRIPING = "yyyy-MM-dd";

    /**
     * calendar 转换成date
     *
     * @param calendar
     * @return date
     */
    public static Date calendarToDate(Calendar calendar) {
        return calendar.getTime();
    }

    /**
     * calendar格式化成指定格式日期的字符串
     *
     * @param layout
     * @param calendar
     * @return string
     */
    public static String fomatforCalendar(Calendar calendar, String layout) {
        // calendar must be non-null; its instant is formatted, with "yyyy-MM-dd HH:mm:ss" used
        // whenever BussinessUtil.isValid rejects layout.
        Date date = calendarToDate(calendar);
        if (BussinessUtil.isValid(layout)) {
            return fomatforDate(date, layout);
        } else {
            return fomatforDate(date, "yyyy-MM-dd HH:mm:ss");
        }
    }

    /**
     * 日期格式化为string
     *
     * @param date           日期参数
     * @param dateFormatType 字符串的格式
     * @return 格式化后的日期字符串
     */
    public static String fomatforDate(Date date, String dateFormatType) {
        // A new formatter per call uses the default locale and time zone, and no formatter
        // instance is shared between threads.
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormatType);
        String mydate = sdf.format(date);
        return mydate;
    }

    /**
     * 将long型的时间戳转化为 00:00的格式of 02-17
     */
    public static String formatChatHistoryTimeWithLong(long milTime){
        String hourFormat = "HH:mm";
        String dateFormat = "MM-dd";
        Calendar calendar = GregorianCalendar.getInstance(); // 创建一个Calendar实例
        calendar.setTimeInMillis(milTime);
        SimpleDateFormat fmt;
        // Checks run from today back to two days ago, and the first matching window picks the
        // label. A time today shows as HH:mm, and yesterday and the day before show as fixed words
        // (yesterday's with a trailing space). Anything else, including future days, shows as
        // MM-dd.
        if(DateUtil.isSameDay(milTime)){
            fmt = new SimpleDateFormat(hourFormat, Locale.CHINA);
            return fmt.format(calendar.getTime());
        }else if(DateUtil.isYesterday(milTime)){
            return "昨天 ";
        }else if(DateUtil.isBeforeYesterday(milTime)){
            return "前天";
        }else{
            fmt = new SimpleDateFormat(dateFormat, Locale.CHINA);
            return fmt.format(calendar.getTime());
        }

    }


    /**
     * 获取年龄
     *
     * @param c
     * @return
     */
    public static int getAge(Calendar c) {
        // Passes Calendar's zero-based month, which the other overload compares against the
        // current zero-based month.
        return getAge(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * 获取年龄
     *
     * @param birthYear
     * @param birthMonth
     * @param birthDay
     * @return
     */
    public static int getAge(int birthYear, int birthMonth, int birthDay) {
        int age = 0;
        Calendar now = Calendar.getInstance();
        // Subtracts one when this year's birthday is still ahead: with a birth year 20 years back
        // and a birth month later than the current one, 20 becomes 19. Birth dates in the future
        // give 0 instead of a negative age.
        age = now.get(Calendar.YEAR) - birthYear;
        if (now.get(Calendar.MONTH) < birthMonth
                || (now.get(Calendar.MONTH) == birthMonth && now.get(Calendar.DAY_OF_MONTH) < birthDay))
            age = age - 1;
        if (age < 0)
            age = 0;
        return age;
    }

    /**
     * 通过生日获取星座
     *
     * @param month 月 0-11
     * @param day   日 1-31
     * @return
     */
    public static String getConstellation(int month, int day) {
        // Shifts the zero-based month to 1–12 so the checks read as calendar months; for example,
        // month 0 with day 25 becomes January 25 and matches the first range.
        month += 1;

        if ((month == 1 && day >= 20) || (month == 2 && day <= 18)) {
            return "水瓶座";
        }
        if ((month == 2 && day >= 19) || (month == 3 && day <= 20)) {
            return "双鱼座";
        }
        if ((month == 3 && day >= 21) || (month == 4 && day <= 19)) {
            return "白羊座";
        }
        if ((month == 4 && day >= 20) || (month == 5 && day <= 20)) {
            return "金牛座";
        }
        if ((month == 5 && day >= 21) || (month == 6 && day <= 21)) {
            return "双子座";
        }
        if ((month == 6 && day >= 22) || (month == 7 && day <= 22)) {
            return "巨蟹座";
        }
        if ((month == 7 && day >= 23) || (month == 8 && day <= 22)) {
            return "狮子座";
        }
        if ((month == 8 && day >= 23) || (month == 9 && day <= 22)) {
            return "处女座";
        }
        if ((month == 9 && day >= 23) || (month == 10 && day <= 23)) {
            return "天秤座";
        }
        if ((month == 10 && day >= 24) || (month == 11 && day <= 22)) {
            return "天蝎座";
        }
        if ((month == 11 && day >= 23) || (month == 12 && day <= 21)) {
            return "射手座";
        }
        // January 1–19 falls through every earlier check and lands here. For months 1 to 12 some
        // range always matches, so the empty result below occurs only for a month outside 0–11.
        if ((month == 12 && day >= 22) || (month == 1 && day <= 19)) {
            return "摩羯座";
        }
        return "";
    }


    /**
     * 把字符串日期转换为Calendar类型，解析失败返回null
     *
     * @param dateValue
     * @return
     */
    public static Calendar getCalendarWithString(String dateValue) {
        // Uses the default locale; any exception from parsing ends in the null return below.
        SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_DATE_WITH_STRIPING);
        try {
            Date date1 = sdf.parse(dateValue);
            Calendar c = Calendar.getInstance();
            c.setTime(date1);

            return c;
        } catch (Exception e) {

        }
        return null;
    }


    public static Date getDateNianling(String date) {
        // Starts with the current time, which is returned unchanged when date does not parse as
        // yyyy-MM-dd.
        Date dateDate = new Date(System.currentTimeMillis());
        SimpleDateFormat formatter = new SimpleDateFormat(FORMAT_DATE_WITH_STRIPING, Locale.US);
        try {
            dateDate = formatter.parse(date);
        } catch (ParseException e) {
        }

        return dateDate;
    }

    /**
     * 获取今天时间戳的始末时间 毫秒
     */
    public static TimeInfo getTodayStartAndEndTime() {
        Calendar todayStart = Calendar.getInstance();
        // Zeroes the time fields of the current local day to get midnight; the end below is that
        // day's last millisecond, 23:59:59.999.
        todayStart.set(Calendar.HOUR_OF_DAY, 0);
        todayStart.set(Calendar.MINUTE, 0);
        todayStart.set(Calendar.SECOND, 0);
        todayStart.set(Calendar.MILLISECOND, 0);
        long startL = todayStart.getTime().getTime();
        Calendar todayEnd = Calendar.getInstance();

        todayEnd.set(Calendar.HOUR_OF_DAY, 23);
        todayEnd.set(Calendar.MINUTE, 59);
        todayEnd.set(Calendar.SECOND, 59);
        todayEnd.set(Calendar.MILLISECOND, 999);

        long endL = todayEnd.getTime().getTime();

        TimeInfo info = new TimeInfo();
        info.setStartTime(startL);
        info.setEndTime(endL);
        return info;
    }

    /**
     * 获取几天时间戳的始末时间 毫秒
     *
     * @param account:正数表示未来天数，0表示今天，负数表示过去天数
     */
    public static TimeInfo getBeforeTodayStartAndEndTime(int account) {
        Calendar todayStart = Calendar.getInstance();
        // Shifts the date by account days before clearing the time, so -1 yields yesterday's
        // 00:00:00.000 to 23:59:59.999. The two ends are computed from separate Calendar
        // instances.
        todayStart.add(Calendar.DATE, account);
        todayStart.set(Calendar.HOUR_OF_DAY, 0);
        todayStart.set(Calendar.MINUTE, 0);
        todayStart.set(Calendar.SECOND, 0);
        todayStart.set(Calendar.MILLISECOND, 0);
        long startL = todayStart.getTime().getTime();
        Calendar todayEnd = Calendar.getInstance();
        todayEnd.add(Calendar.DATE, account);
        todayEnd.set(Calendar.HOUR_OF_DAY, 23);
        todayEnd.set(Calendar.MINUTE, 59);
        todayEnd.set(Calendar.SECOND, 59);
        todayEnd.set(Calendar.MILLISECOND, 999);

        long endL = todayEnd.getTime().getTime();

        TimeInfo info = new TimeInfo();
        info.setStartTime(startL);
        info.setEndTime(endL);
        return info;
    }

    public static String getTodayStr(){
        Date date = new Date();

        String strDateFormat = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(strDateFormat);
        return sdf.format(date);

    }

    //判断是不是在今天
    public static boolean isSameDay(long milTime){
        TimeInfo info = getTodayStartAndEndTime();
        if(milTime>=info.getStartTime() && milTime<info.getEndTime()){
            return true;
        }else{
            return false;
        }
    }

    //判断是不是在昨天
    private static boolean isYesterday(long milTime){;
        TimeInfo info = getBeforeTodayStartAndEndTime(-1);
        if(milTime>=info.getStartTime() && milTime<=info.getEndTime()){
            return true;
        }else{
            return false;
        }
    }

    //判断是不是在前天
    private static boolean isBeforeYesterday(long milTime){;
        TimeInfo info = getBeforeTodayStartAndEndTime(-2);
        if(milTime>=info.getStartTime() && milTime<=info.getEndTime()){
            return true;
        }else{
            return false;
        }
    }

    /**
     * 判断七牛token是否在两天后失效
     * */
    public static boolean isQiniuTokenValidDate(String expireTime) {
        // expireTime is epoch seconds as text. The token counts as valid only with more than
        // 172800 seconds (2 × 24 × 60 × 60, two days) left, and empty or non-numeric input gives
        // false.
        if (TextUtils.isEmpty(expireTime)) {
            return false;
        }
        long expire = 0;
        try{
            expire = Long.parseLong(expireTime);
            long now = (new Date()).getTime() / 1000;
            long duration = expire - now;
            if (duration > 2 * 24 * 60 * 60) {
                return true;
            }
        }catch(Exception e){
            return false;
        }
        return false;
    }

    /**
     * Tried in this order by parseServerTime. SimpleDateFormat.parse can succeed on a leading part
     * of the text, so longer patterns come first; otherwise a date-only pattern would drop the
     * time. For example, "yyyy-MM-dd HH:mm:ss" fails on text without seconds, and then "yyyy-MM-dd
     * HH:mm" matches it.
     */
    private static final String[] DATE_PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd"};

    /**
     * 服务端时间：毫秒或秒的时间戳，或 "yyyy-MM-dd HH:mm:ss" 等格式；解析不了时为 null
     */
    private static Date parseServerTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        String value = time.trim();
        // An all-digit value is a timestamp. Up to 10 digits is read as seconds and multiplied by
        // 1000, so 1700000000 becomes 1700000000000 ms; longer values are taken as milliseconds.
        if (value.matches("\\d+")) {
            long number = Long.parseLong(value);
            // 10 位及以下按秒
            return new Date(value.length() <= 10 ? number * 1000 : number);
        }
        for (String pattern : DATE_PATTERNS) {
            try {
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(value);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    /**
     * 聊天详情里的时间：今天 HH:mm，昨天 HH:mm，今年 MM-dd HH:mm，更早 yyyy-MM-dd HH:mm
     */
    public static String formateChatDetailTimeWithLong(long milTime) {
        String hourMinute = new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(milTime));
        if (isSameDay(milTime)) {
            return hourMinute;
        } else if (isYesterday(milTime)) {
            return "昨天 " + hourMinute;
        }
        // Anything not today or yesterday reaches the year comparison. The current year is read
        // before the calendar is moved to milTime, so one instance serves both. The same year
        // gives MM-dd HH:mm, and another year gives yyyy-MM-dd HH:mm.
        Calendar calendar = Calendar.getInstance();
        int thisYear = calendar.get(Calendar.YEAR);
        calendar.setTimeInMillis(milTime);
        String pattern = calendar.get(Calendar.YEAR) == thisYear ? "MM-dd HH:mm" : "yyyy-MM-dd HH:mm";
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(milTime));
    }

    public static String formateChatDetailTime(String time) {
        Date date = parseServerTime(time);
        // Unparsable text is returned as is, and null becomes "", the same fallback the other
        // server-time formatters use.
        return date == null ? (time == null ? "" : time) : formateChatDetailTimeWithLong(date.getTime());
    }

    /**
     * 订单服务时间：MM-dd HH:mm
     */
    public static String formatOrderTime(String time) {
        Date date = parseServerTime(time);
        return date == null ? (time == null ? "" : time) : new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(date);
    }

    /**
     * 下单时间：今天 / 明天 / 昨天 HH:mm，其它日期 MM月dd日 HH:mm
     */
    public static String formatCreateOrderTime(String time) {
        Date date = parseServerTime(time);
        if (date == null) {
            return time == null ? "" : time;
        }
        String hourMinute = new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        long milTime = date.getTime();
        // Checked in the order today, tomorrow (the window for offset 1), yesterday; any other day
        // shows as month and day with the 月 and 日 characters.
        if (isSameDay(milTime)) {
            return "今天 " + hourMinute;
        }
        TimeInfo tomorrow = getBeforeTodayStartAndEndTime(1);
        if (milTime >= tomorrow.getStartTime() && milTime <= tomorrow.getEndTime()) {
            return "明天 " + hourMinute;
        }
        if (isYesterday(milTime)) {
            return "昨天 " + hourMinute;
        }
        return new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA).format(date);
    }

    /**
     * 评价时间：yyyy-MM-dd
     */
    public static String formatRateTime(String time) {
        Date date = parseServerTime(time);
        return date == null ? (time == null ? "" : time) : new SimpleDateFormat(FORMAT_DATE_WITH_STRIPING, Locale.CHINA).format(date);
    }

    /**
     * 按生日（yyyy-MM-dd）算出的年龄，解析不了时原样返回
     */
    public static String getAgeByBirth(String birthday) {
        Calendar calendar = getCalendarWithString(birthday);
        // An unparsable birthday is returned unchanged rather than as a number.
        return calendar == null ? birthday : String.valueOf(getAge(calendar));
    }

    /**
     * 按生日（yyyy-MM-dd）算出的星座，解析不了时为空
     */
    public static String getXingzuo(String birthday) {
        Calendar calendar = getCalendarWithString(birthday);
        // The month passed on is Calendar's zero-based value, matching what getConstellation
        // expects.
        return calendar == null ? "" : getConstellation(calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    public static int getCurrentHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    /**
     * 秒数显示为 HH:mm:ss
     */
    public static String getHourMinuteSecondTime(int seconds) {
        // Hours are not capped at 23: 3725 seconds gives 01:02:05 and 90000 gives 25:00:00.
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /**
     * 最近可下单的时间：服务器时间（取不到时用本机时间）10 分钟后，向后取整到一刻钟，yyyy-MM-dd HH:mm:ss
     */
    public static String getRecentOrderTime(String serverTime) {
        Date date = parseServerTime(serverTime);
        // Falls back to the device clock when serverTime is empty or unparsable.
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        // Adds 10 minutes, drops the seconds, then rounds up to the next quarter hour. For
        // example, 09:47 becomes 09:57, rest is 12, and adding 3 gives 10:00; 09:50 becomes 10:00
        // with rest 0 and stays. Calendar carries the overflow into the hour and day.
        calendar.add(Calendar.MINUTE, 10);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        int minute = calendar.get(Calendar.MINUTE);
        int rest = minute % 15;
        if (rest != 0) {
            calendar.add(Calendar.MINUTE, 15 - rest);
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(calendar.getTime());
    }

    /**
     * 今天之后第 offset 天的日期，yyyy-MM-dd
     */
    public static String getSomeDayForLine(int offset) {
        Calendar calendar = Calendar.getInstance();
        // Negative offsets give past days; month and year boundaries roll over through
        // Calendar.add.
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat(FORMAT_DATE_WITH_STRIPING, Locale.CHINA).format(calendar.getTime());
    }

    /**
     * 今天星期几："1"（周一）到 "7"（周日）
     */
    public static String getTodayInWeek() {
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        // Calendar numbers Sunday 1 through Saturday 7; subtracting one maps Monday (2) to 1, and
        // Sunday is moved to 7.
        return String.valueOf(day == Calendar.SUNDAY ? 7 : day - 1);
    }
}
