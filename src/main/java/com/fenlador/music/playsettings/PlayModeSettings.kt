/*
 * Stores the music play mode as an integer in shared preferences kept per user; the file name
 * includes the current user id, so each user has a separate mode.
 */
package com.fenlador.music.playsettings

import android.content.Context
import cn.fenlador.baselib.BaseModule
import cn.fenlador.baselib.manager.LoginUserManager
import cn.fenlador.baselib.utils.sp.BaseSharePreferences

class PlayModeSettings(context: Context, fileName: String) :
    BaseSharePreferences(context, fileName) {

    companion object Factory {

        @JvmStatic
        fun getInstance(): PlayModeSettings {
            // A new instance is built on every call, with the user id read at that moment.
            return PlayModeSettings(
                BaseModule.getContext(),
                "sp_music_${LoginUserManager.getInstance().currentUserId}"
            )
        }
    }

    fun getCyclicalPatterns(): Int {
        // Returns 0 when the mode has never been set.
        return getValue(Key.KEY_CYCLICAL_PATTERNS, 0)
    }

    /**
     * 设置播放顺序模式
     */
    fun setCyclicalPatterns(cyclicalPatterns: Int) {
        setValue(Key.KEY_CYCLICAL_PATTERNS, cyclicalPatterns)
    }


    object Key {
        const val KEY_CYCLICAL_PATTERNS = "key_cyclical_patterns"
    }

}
