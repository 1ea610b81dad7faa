/*
 * Static helpers for common business checks. They cover string validity, phone number format and
 * masking, city names, installed apps and build type. They also gate voice features while in a
 * voice room, showing a toast when playback or recording is blocked.
 */
package cn.fenlador.baselib.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.text.TextUtils;

import cn.fenlador.baselib.BaseModule;
import cn.fenlador.baselib.manager.LoginUserManager;
import cn.fenlador.baselib.manager.chatroom.AudioChatRoomManager;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * 业务相关的通用判断和格式化
 */
public class BussinessUtil {

    /**
     * Matches a 1 followed by exactly 10 digits; spaces, a plus sign or a country code are not
     * accepted.
     */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    /**
     * 非空且不是 "null"
     */
    public static boolean isValid(String str) {
        // The trim applies only to the "null" check, so " NULL " is invalid while a string of
        // spaces counts as valid.
        return !TextUtils.isEmpty(str) && !"null".equalsIgnoreCase(str.trim());
    }

    public static String getValidStr(String str) {
        return isValid(str) ? str : "";
    }

    public static boolean isListEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isMyself(String userId) {
        return LoginUserManager.getInstance().userIsMyself(userId);
    }

    /**
     * 手机上是否装了这个包名的应用
     */
    public static boolean isAvilible(Context context, String packageName) {
        // A null context or an empty package name is reported as not installed.
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 11 位、1 开头的手机号
     */
    public static boolean validateMobilePhone(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    public static String getUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * 正式发布的包（不可调试）只连正式环境，也不显示开发者入口
     */
    public static boolean isReleaseMarket() {
        Context context = BaseModule.getContext();
        // True only when the application is not debuggable; a null global context gives false.
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0;
    }

    /**
     * 在语音房里时不能播放语音消息
     */
    public static boolean isCanPlayMedia(int type, Context context) {
        // The shared AudioChatRoomManager flag is read on every call, so the result follows room
        // entry and exit at once.
        if (AudioChatRoomManager.getInstance().isInChatRoom()) {
            ToastUtil.show(context, "正在语音房中，暂时无法播放");
            return false;
        }
        return true;
    }

    /**
     * 在语音房里时不能录制私聊语音
     */
    public static boolean isCanP2PChat(Context context) {
        if (AudioChatRoomManager.getInstance().isInChatRoom()) {
            ToastUtil.show(context, "正在语音房中，暂时无法录音");
            return false;
        }
        return true;
    }

    /**
     * 城市名，直辖市等没有城市时用省名，去掉末尾的“市”
     */
    public static String getCityNameWithProvinceAndCity(String province, String city) {
        String name = getCityNameWithSuffByProvinceAndCity(province, city);
        // Only one trailing 市 is removed: a null city with the province "上海市" gives "上海".
        if (name.endsWith("市")) {
            name = name.substring(0, name.length() - 1);
        }
        return name;
    }

    /**
     * 城市名（保留“市”），没有城市时用省名
     */
    public static String getCityNameWithSuffByProvinceAndCity(String province, String city) {
        // The city is used whenever isValid accepts it; otherwise the province is used, or an
        // empty string.
        if (isValid(city)) {
            return city;
        }
        return getValidStr(province);
    }

    /**
     * 手机号中间四位打码：138****0000
     */
    public static String formatterPhone(String mobile) {
        // Numbers shorter than 7 characters are returned unmasked. Longer ones keep the first 3
        // and the last 4 characters, so "1380013" becomes "138****0013", which is longer than the
        // input.
        if (mobile == null || mobile.length() < 7) {
            return getValidStr(mobile);
        }
        return mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
    }

    /**
     * 微信支付 extData：交易号|订单号，WXPayEntryActivity 按 | 拆开
     */
    public static String formatPayEventTransaction(String transactionNo, String orderId) {
        // Null or "null" parts become empty strings, so the separator is always present: a missing
        // order id gives "T1|".
        return getValidStr(transactionNo) + "|" + getValidStr(orderId);
    }

    public static byte[] bmpToByteArray(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument has no effect. Compression finishes before the
        // optional recycle, and when needRecycle is true the caller must not use the bitmap
        // afterwards.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bitmap.recycle();
        }
        return output.toByteArray();
    }
}
