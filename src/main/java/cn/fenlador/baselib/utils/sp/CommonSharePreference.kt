/*
 * Keeps app-wide settings in the "sp_common" file; getInstance builds a new wrapper over the
 * module context on each call.
 */
package cn.fenlador.baselib.utils.sp

import android.content.Context
import cn.fenlador.baselib.BaseModule

class CommonSharePreference(context: Context, fileName: String) : BaseSharePreferences(context, fileName) {

    companion object {
        private const val spName = "sp_common"
        private const val Last_Login_Type = "last_login_type"

        @JvmStatic
        fun getInstance(): CommonSharePreference {
            val context = BaseModule.getContext()
            return CommonSharePreference(context, spName)
        }
    }

    /**
     * Returns "2" when no type has been saved.
     */
    fun getLastLoginType(): String {
        return getValue(Last_Login_Type,"2")
    }

    fun saveLastLoginType(type: String) {
        setValue(Last_Login_Type, type)
    }
}
