/*
 * Static accessors over several private SharedPreferences files opened through BaseModule's
 * context. They hold the login name and region code in the settings file, a login flag in its own
 * file, a Gson-encoded search history list, and a guide-shown flag. Each write makes a new editor
 * and saves with commit. Search history is one JSON string that is read in full, changed and
 * written back in full.
 */
package cn.fenlador.core.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.fenlador.baselib.BaseModule;
import cn.fenlador.baselib.widget.RegionCodeCache;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AppPrefs {

    /* 设置相关 */
    private static final String KEY_SETTING_PREFERENCES = "setting_preferences";
    /**
     * Stored in the settings file next to the login name, and setLoginName writes both together.
     */
    private static final String KEY_REGION_CODE = "region_code";

    /* 登录用户信息 */
    private static final String KEY_LOGININFO_PREFERENCES = "logininfo_preferences";
    /**
     * Lives in the login-info file, apart from the name.
     */
    private static final String KEY_LOGININFO_ISLOGIN = "logininfo_islogin";
    /**
     * Both getLoginName and setLoginName use this key in the settings file
     * (KEY_SETTING_PREFERENCES).
     */
    private static final String KEY_LOGININFO_NAME = "logininfo_name";

    /* 搜索历史 */
    private static final String KEY_SEARCH_HISTORY_PREFERENCE = "search_history_preference";
    /**
     * Key of a JSON array string that holds the history entries.
     */
    private static final String KEY_SEARCH_HISTORY = "search_history_key";

    /* 引导页 */
    private static final String KEY_USER_GUIDE_2_0 = "guide_2_0";

    /**
     * Each call opens the named file and returns a new editor. Nothing is saved until that
     * editor's commit runs.
     */
    private static SharedPreferences.Editor getEditor(String sharedPreferenceName) {
        return getPreferences(sharedPreferenceName).edit();
    }

    private static SharedPreferences getPreferences(String sharedPreferenceName) {
        // MODE_PRIVATE limits the file to this app.
        return BaseModule.getContext().getSharedPreferences(sharedPreferenceName, Context.MODE_PRIVATE);
    }

    /**
     * 清空搜索历史
     */
    public static void clearSearchHistory() {
        SharedPreferences.Editor editor = getEditor(KEY_SEARCH_HISTORY_PREFERENCE);
        // Only the history key is removed. Any other key in that file stays.
        editor.remove(KEY_SEARCH_HISTORY);
        editor.commit();
    }

    /**
     * 获取登录用户账号
     *
     * @return 用户账号
     */
    public static String getLoginName() {
        SharedPreferences pref = getPreferences(KEY_SETTING_PREFERENCES);
        // Returns an empty string when no name has been saved.
        return pref.getString(KEY_LOGININFO_NAME, "");
    }

    /**
     * 设置登录用户账号
     *
     * @param name 用户账号
     */
    public static void setLoginName(String name) {
        SharedPreferences.Editor editor = getEditor(KEY_SETTING_PREFERENCES);
        editor.putString(KEY_LOGININFO_NAME, name);
        // Saves the current region code from RegionCodeCache at the same time, so getRegionCode
        // later returns the code that was in effect when the name was saved.
        editor.putString(KEY_REGION_CODE, RegionCodeCache.INSTANCE.getRegionCode());
        editor.commit();
    }

    /**
     * 获取登录状态
     *
     * @return true or false
     */
    public static Boolean isLoggedIn() {
        SharedPreferences pref = getPreferences(KEY_LOGININFO_PREFERENCES);
        // Returns false until setLoggedIn has stored a value.
        return pref.getBoolean(KEY_LOGININFO_ISLOGIN, false);
    }

    /**
     * 设置登录状态
     *
     * @param isLoggedIn 是否处于登录状态
     */
    public static void setLoggedIn(Boolean isLoggedIn) {
        SharedPreferences.Editor editor = getEditor(KEY_LOGININFO_PREFERENCES);
        editor.putBoolean(KEY_LOGININFO_ISLOGIN, isLoggedIn);
        editor.commit();
    }

    /**
     * 获取区号
     *
     * @return 区号
     */
    public static String getRegionCode() {
        SharedPreferences pref = getPreferences(KEY_SETTING_PREFERENCES);
        // Falls back to "+86" until setLoginName has stored a code.
        return pref.getString(KEY_REGION_CODE, "+86");
    }

    /**
     * 获取搜索历史
     *
     * @return 历史数据
     */
    public static List getSearchHistory() {
        List list = new ArrayList<>();
        SharedPreferences pref = getPreferences(KEY_SEARCH_HISTORY_PREFERENCE);
        String lists = pref.getString(KEY_SEARCH_HISTORY, "");
        // A missing or empty value gives a new empty ArrayList that the add and remove methods can
        // change.
        if (TextUtils.isEmpty(lists)) {
            return list;
        }
        Gson gson = new Gson();
        // The raw List type token makes Gson build its default list, an ArrayList, which is why
        // callers can cast the result to ArrayList.
        Type type = new TypeToken<List>() {
        }.getType();
        return gson.fromJson(lists, type);
    }

    /**
     * 添加搜索历史
     *
     * @param str 搜索历史
     */
    public static void addSearchHistory(String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        SharedPreferences.Editor editor = getEditor(KEY_SEARCH_HISTORY_PREFERENCE);
        Gson gson = new Gson();
        ArrayList list = (ArrayList) getSearchHistory();
        // Duplicates are skipped and new entries go to the end. For example, ["a","b"] plus "a"
        // stays ["a","b"], and plus "c" becomes ["a","b","c"].
        if (!list.contains(str)) {
            list.add(str);
        }
        String arrayStr = gson.toJson(list);
        // clear wipes every key in the history file before the list is put back, so the file holds
        // only this key afterwards.
        editor.clear();
        editor.putString(KEY_SEARCH_HISTORY, arrayStr);
        editor.commit();
    }


    /**
     * 移除搜索历史
     *
     * @param str 移除对应的内容
     */
    public static void removeSearchHistory(String str) {
        SharedPreferences.Editor editor = getEditor(KEY_SEARCH_HISTORY_PREFERENCE);
        ArrayList list = (ArrayList) getSearchHistory();
        // Removes the first equal entry. If the string is absent, the list is unchanged but is
        // still written back.
        list.remove(str);
        Gson gson = new Gson();
        String jsonString = gson.toJson(list);
        editor.clear();
        editor.putString(KEY_SEARCH_HISTORY, jsonString);
        editor.commit();
    }

    /**
     * 设置引导页是否展示过
     *
     * @param shown true or false
     */
    public static void setGuideShown(boolean shown) {
        // The key name also serves as the file name, so this flag has a file of its own.
        SharedPreferences.Editor editor = getEditor(KEY_USER_GUIDE_2_0);
        editor.putBoolean(KEY_USER_GUIDE_2_0, shown);
        editor.commit();
    }

    /**
     * 是否展示过引导页
     *
     * @return true or false
     */
    public static boolean isGuideShown() {
        SharedPreferences pref = getPreferences(KEY_USER_GUIDE_2_0);
        // Returns false until setGuideShown(true) has run.
        return pref.getBoolean(KEY_USER_GUIDE_2_0, false);
    }
}
