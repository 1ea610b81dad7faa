/*
 * Static helpers that read fastjson objects and loosely typed maps, giving defaults in place of
 * nulls where they can. They also parse flag and number strings, join lists and check the overlay
 * permission. The field parsers go through getMapValue or getJsonObject and then fastjson's
 * toJavaObject. The VipConfig wrappers turn a missing field into an empty UserVipConfig. A flag
 * string counts as true only when it is exactly "1".
 */
package cn.fenlador.chatroom.util;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.fenlador.baselib.data.entity.user.UserVipConfig;
import cn.fenlador.chatroom.ChatRoomUserHelper;
import cn.fenlador.chatroom.R;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;

public class ChatRoomUtils {
    //json
    public static JSONObject getJsonObject(JSONObject json, String key) {
        // Returns null both for a null json and for a missing key.
        if(json != null) {
            if (json.containsKey(key)) {
                return json.getJSONObject(key);
            }
        }
        return null;
    }

    /**
     * 获取json中的string
     */
    public static String getJsonString(JSONObject json, String key) {
        // A missing key gives "" rather than null.
        if (json != null) {
            if (json.containsKey(key)) {
                return json.getString(key);
            }
        }

        return "";
    }

    /**
     * 是否是当前用户
     */
    public static boolean isCurrentUser(String userId) {
        // TextUtils.equals treats two nulls as equal, so a null userId matches when the current id
        // is also null.
        return TextUtils.equals(userId, ChatRoomUserHelper.getCurrentUserId2());
    }

    /**
     * 是否为1
     */
    public static boolean isNonEmptyOne(String v) {
        // True only for exactly "1"; " 1" and "01" are false.
        return !TextUtils.isEmpty(v) && "1".equals(v);
    }

    /**
     * null and "" both count as not one.
     */
    public static boolean isNotOne(String v) {
        return !"1".equals(v);
    }

    // map
    public static UserVipConfig parseVipConfigFromMap(Map<String, Object> map) {
        // The map value is turned into JSON first, so it may be a nested map or a bean.
        UserVipConfig ret = parseMapField(map, "VipConfig", UserVipConfig.class);
        return ret == null ? new UserVipConfig() : ret;
    }
    /**
     * A missing key gives ""; a key present with a null value gives "null" through String.valueOf,
     * and true/false become "1"/"0".
     */
    @NonNull
    public static String getMapString(Map<String, Object> map, String key) {

        if (map != null && map.containsKey(key)) {
            Object val = map.get(key);
            if (val instanceof String){
                return (String)val;
            } else if (val instanceof Integer) {
                return String.valueOf(val);
            } else if (val instanceof Boolean) {
                if((Boolean)val){
                    return "1";
                }else{
                    return "0";
                }
            }

            return String.valueOf(val);
        }

        return "";
    }

    // vip
    public static UserVipConfig parseVipConfigFromJson(JSONObject json) {
        UserVipConfig ret = ChatRoomUtils.parseJsonField(json, "VipConfig", UserVipConfig.class);
        return ret == null ? new UserVipConfig() : ret;
    }

    // 泛型
    @Nullable
    public static <T> T parseMapField(Map<String, Object> map, String field, Class<T> clazz) {
        // The cast requires JSON.toJSON to yield a JSON object or array.
        Object filedVal = ChatRoomUtils.getMapValue(map, field);
        if (filedVal != null) {
            return JSON.toJavaObject((JSON)JSON.toJSON(filedVal), clazz);
        }
        return null;
    }
    @Nullable
    public static <T> T parseJsonField(JSONObject json, String field, Class<T> clazz) {
        JSONObject filedVal = ChatRoomUtils.getJsonObject(json, field);
        if (filedVal != null ) {
            return JSON.toJavaObject(filedVal, clazz);
        }
        return null;
    }

    /**
     * A key mapped to null cannot be told apart from a missing key.
     */
    public static Object getMapValue(Map<String, Object> map, String key) {
        if (map != null && map.containsKey(key)) {
            return map.get(key);
        }

        return null;
    }

    /**
     * Unlike the other map helpers, map is not null-checked; the value is round-tripped through a
     * JSON string before parsing.
     */
    public static <T> List<T> parseMapList(Map<String, Object> map, String key, Class<T> clazz) {
        return JSON.parseArray(JSON.toJSONString(map.get(key)), clazz);
    }

    /**
     * ["a","b"] gives "a,b"; a null element is appended as "null", and a null or empty list gives
     * "".
     */
    public static String joinStrings(List<String> list) {
        if (list != null && list.size() > 0) {
            boolean first = true;
            StringBuilder builder = new StringBuilder();
            for (String ret : list) {
                if (!first) {
                    builder.append(",");
                } else {
                    first = false;
                }
                builder.append(ret);
            }

            return builder.toString();
        }

        return "";
    }

    public static boolean equalsOne(String v) {
        return "1".equals(v);
    }

    /**
     * Any parse failure gives 0: "12" is 12, while "1.5", " 5" and "99999999999" are all 0.
     */
    public static int parseIntSafe(String intValue) {
        int ret  = 0;
        try {

            if(!TextUtils.isEmpty(intValue)) {
                ret = Integer.parseInt(intValue);
            }
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * 99 gives "99" and 100 gives "99+"; negative counts are shown as they are.
     */
    public static String formatBadgeCount(int badgeCount) {
        return badgeCount > 99 ? "99+" : String.valueOf(badgeCount);
    }

    /**
     * A device without the overlay settings screen only gets a logged stack trace.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static void openOverlaySettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Below Android M this always returns true. The result is returned at once, so the dialog's
     * outcome never changes it.
     */
    public static boolean checkOverlayPermission(Context context, boolean showDialog, MaterialDialog.SingleButtonCallback overlayDialogCallback) {
        if (context == null) {
            return false;
        }
        boolean checkResult = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !android.provider.Settings.canDrawOverlays(context)) {
            checkResult = false;
        }
        if (!checkResult && showDialog) {//必须要悬浮窗权限
            // Positive opens the system overlay settings; negative is passed to the caller's
            // callback.
            MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
            builder.content(R.string.float_window_permission);
            builder.positiveText(R.string.go_setting);
            builder.negativeText(R.string.close);
            builder.onPositive((dialog, which) -> {
                ChatRoomUtils.openOverlaySettings(context);
            });
            builder.onNegative(overlayDialogCallback);
            builder.contentColorRes(R.color.mainThemeContentColor);
            builder.positiveColorRes(R.color.mainThemeTextColor);
            builder.titleColorRes(R.color.mainThemeDescriptionColor);
            builder.show();
        }
        return checkResult;
    }




}
