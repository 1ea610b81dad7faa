/*
 * Stores per-user data in a preferences file named "sp_general_" plus the current user id, so each
 * user has a separate file. Navigation icons are stored as one JSON string and parsed back into a
 * list.
 */
package cn.fenlador.baselib.utils.sp

import android.content.Context
import android.text.TextUtils
import cn.fenlador.baselib.BaseModule
import cn.fenlador.baselib.data.entity.user.NavigationIcon
import cn.fenlador.baselib.manager.LoginUserManager
import cn.fenlador.baselib.utils.JsonUtil
import com.google.gson.reflect.TypeToken

class UserSharePreference(context: Context, fileName: String) :
    BaseSharePreferences(context, fileName) {

    companion object {
        private const val spName = "sp_general_" //sp_general_

        private const val Navigation_Icons = "navigation_icons"

        @JvmStatic
        fun getInstance(): UserSharePreference {
            val context = BaseModule.getContext()
            val loginUserManager = LoginUserManager.getInstance()
            val uuid = loginUserManager.getCurrentUserId()
            // For a user id of 42 the file is "sp_general_42". The user is fixed when getInstance
            // is called, not on each read.
            val spName = spName + uuid
            return UserSharePreference(context, spName)
        }
    }

    fun getNavigationIcons(): List<NavigationIcon>? {
        val value = getValue(Navigation_Icons,"")
        // The empty-string default means no list has been saved, and in that case the method
        // returns null rather than an empty list.
        if(!TextUtils.isEmpty(value)) {
            val type = object : TypeToken<ArrayList<NavigationIcon>>(){}.type ?: return null
            return JsonUtil.fromJson<ArrayList<NavigationIcon>>(value, type)
        }
        return null
    }

    fun saveNavigationIcons(icons: List<NavigationIcon>) {
        val value = JsonUtil.toJson(icons)
        setValue(Navigation_Icons, value)
    }
}
