/*
 * Keeps the app's server-provided settings as JSON in the default shared preferences and as a
 * static in-memory copy, and answers withdrawal questions from that copy. getAppSettings loads the
 * copy from preferences on first use, and setAppSettings writes both. Every other getter reads
 * only the cached copy, so until one of those two has run they return false, empty strings or
 * fixed defaults. The timely-withdraw values come from TimelyWithdrawTime. Its first
 * space-separated token lists days, and the next two tokens give the start and end times.
 */
package cn.fenlador.core.util;

import android.text.TextUtils;

import cn.fenlador.baselib.utils.time.DateUtil;
import cn.fenlador.baselib.utils.GsonUtil;
import cn.fenlador.baselib.utils.sp.SPUtil;
import cn.fenlador.core.entity.setting.AppSettingsModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * App可配置状态工具类
 */

public class AppSettingsHelper {

    private static final String PRIVATE_KEY_APP_SETTINGS = "key_app_settings";

    /**
     * Shared by all getters. It is null until loaded or set, and stays null while preferences hold
     * no JSON.
     */
    private static AppSettingsModel cachedSettings;

    public static AppSettingsModel getAppSettings() {
        if (cachedSettings == null) {
            // An empty default means nothing is stored. The cache then stays null, and the next
            // call tries again.
            String jsonStr = SPUtil.getFromDefaultSP(PRIVATE_KEY_APP_SETTINGS, "");
            if (!TextUtils.isEmpty(jsonStr)) {
                cachedSettings = GsonUtil.create().fromJson(jsonStr, AppSettingsModel.class);
            }
        }
        return cachedSettings;
    }

    public static void setAppSettings(AppSettingsModel appSettings) {
        if (appSettings == null) {
            return;
        }
        // A null argument is ignored, so this method cannot clear stored settings. The JSON is
        // persisted before the in-memory copy is replaced.
        SPUtil.putDefaultSP(PRIVATE_KEY_APP_SETTINGS, GsonUtil.create().toJson(appSettings));
        cachedSettings = appSettings;
    }

    /**
     * @return AppSettings中是否开启了提现功能，0=开启
     */
    public static boolean isWithdrawEnabled() {
        // Only the string "0" means enabled. A missing cache, a null field or any other value
        // means disabled.
        return cachedSettings != null && "0".equals(cachedSettings.WithdrawStatus);
    }

    /**
     * @return AppSettings中是否开启了即时提现功能，0=开启
     */
    public static boolean isTimelyWithdrawEnabled() {
        return cachedSettings != null && "0".equals(cachedSettings.TimelyWithdrawStatus);
    }

    /**
     * @return 提现日期备注信息
     */
    public static String getWithdrawDateMemo() {
        if (cachedSettings != null) {
            return cachedSettings.WithdrawDateMemo;
        }
        return "";
    }

    /**
     * @return 可以申请即时提现的日期备注信息
     */
    public static String getTimelyWithdrawDateMemo() {
        if (cachedSettings != null) {
            return cachedSettings.TimelyWithdrawDateMemo;
        }
        return "";
    }

    /**
     * @return 即时提现日期
     */
    public static List<String> getTimelyWithdrawDays() {
        List<String> days = new ArrayList<>();
        if (cachedSettings != null &&
                cachedSettings.TimelyWithdrawTime != null &&
                cachedSettings.TimelyWithdrawTime.length() > 0) {
            // For example, "1,15 09:00 17:00" gives the day token "1,15", which becomes ["1",
            // "15"].
            String[] timeArray = cachedSettings.TimelyWithdrawTime.split(" ");
            if (timeArray.length > 0) {
                String[] dayArray = timeArray[0].split(",");
                if (dayArray.length > 0) {
                    days.addAll(Arrays.asList(dayArray));
                    return days;
                }
            }
        }
        // Used when there are no settings, the field is empty, or the split yields no tokens. The
        // single day "5" is returned.
        days.add("5");
        return days;
    }

    /**
     * @return 提现规则说明
     */
    public static String getWithdrawRuleInfo() {
        if (cachedSettings != null) {
            return cachedSettings.WithdrawRuleInfo;
        }
        return "";
    }

    /**
     * @return 可提现的星期
     */
    public static List<String> getAllowWithdrawWeekdays() {
        List<String> weekdays = new ArrayList<>();
        if (cachedSettings != null &&
                cachedSettings.AllowWithdrawWeekdays != null &&
                cachedSettings.AllowWithdrawWeekdays.length() > 0) {
            // For example, "1,3,5" becomes ["1", "3", "5"]. The values are passed on as strings
            // without checking their range.
            String[] dayArray = cachedSettings.AllowWithdrawWeekdays.split(",");
            if (dayArray.length > 0) {
                weekdays.addAll(Arrays.asList(dayArray));
                return weekdays;
            }

        }

        // 如果数据源错误，默认返回7
        weekdays.add("7");
        return weekdays;
    }

    /**
     * @return 每日可提现时段，注意，这里一定是两个元素，第一个为开始时间，第二个为结束时间，还有注意返回的时间具体格式为HH
     */
    public static List<String> getTimelyWithdrawHours() {
        List<String> times = new ArrayList<>();
        if (cachedSettings != null &&
                cachedSettings.TimelyWithdrawTime != null &&
                cachedSettings.TimelyWithdrawTime.length() > 0) {
            String[] timeArray = cachedSettings.TimelyWithdrawTime.split(" ");
            try {
                // At least three tokens are needed. With "1,15 09:30 17:45" the result is "09" and
                // "17", because the minutes are dropped.
                if (timeArray.length >= 3) {
                    String startTime = timeArray[1];
                    String endTime = timeArray[2];
                    times.add(startTime.split(":")[0]);
                    times.add(endTime.split(":")[0]);
                }
            } catch (Exception ex) {
                // Clearing any partial result sends the flow to the default below.
                times.clear();
            }
        }
        // Any result without exactly two elements is replaced by "09" and "17", so callers always
        // get two entries.
        if (times.size() != 2) {
            times.clear();
            times.add("09");
            times.add("17");
        }
        return times;
    }

    /**
     * @return 当前时间是否处于可提现的时间段，注意这里没有对星期的甄别
     */
    public static boolean isInTimelyWithdrawWindow() {
        // Only whole hours are compared, and the end is exclusive. A 09 to 17 window admits 9:00
        // through 16:59.
        int currentHour = DateUtil.getCurrentHour();
        List<String> withdrawTimeWindow = getTimelyWithdrawHours();
        if (withdrawTimeWindow.size() == 2) {
            int startTime = Integer.parseInt(withdrawTimeWindow.get(0));
            int endTime = Integer.parseInt(withdrawTimeWindow.get(1));
            try {
                // When start is greater than end, the two bounds are swapped. Start 22 and end 6
                // therefore admit hours 6 through 21.
                if (startTime <= endTime) {
                    return currentHour >= Integer.parseInt(withdrawTimeWindow.get(0))
                            && currentHour < Integer.parseInt(withdrawTimeWindow.get(1));
                } else {
                    return currentHour >= Integer.parseInt(withdrawTimeWindow.get(1))
                            && currentHour < Integer.parseInt(withdrawTimeWindow.get(0));
                }
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }
}
