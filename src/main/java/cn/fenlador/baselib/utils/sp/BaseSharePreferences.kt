/*
 * Wraps one private SharedPreferences file with typed reads and writes by key, picking the getter
 * or putter from the runtime type of the default or value. Subclasses pass in the file name and
 * add named accessors, and every write commits synchronously.
 */
package cn.fenlador.baselib.utils.sp

import android.content.Context
import android.content.SharedPreferences

open class BaseSharePreferences protected constructor(context: Context, fileName: String) {
    private val mSharedPreferences: SharedPreferences =
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE)

    /**
     * Each access opens a new Editor, so each chained call below commits only its own change.
     */
    private val editor: SharedPreferences.Editor
        get() = mSharedPreferences.edit()

    fun clear() {
        editor.clear().commit()
    }

    /**
     * Only Boolean, Int, String and Long are read from the file; for any other type the default is
     * returned unchanged.
     */
    @Synchronized
    fun <T> getValue(name: String, defaultValue: T): T {
        var value: Any? = null
        when (defaultValue) {
            is Boolean -> {
                value = mSharedPreferences.getBoolean(name, defaultValue)
            }
            is Int -> {
                value = mSharedPreferences.getInt(name, defaultValue)
            }
            is String -> {
                value = mSharedPreferences.getString(name, defaultValue)
            }
            is Long -> {
                value = mSharedPreferences.getLong(name, defaultValue)
            }
        }
        return (value ?: defaultValue) as T
    }

    fun remove(key: String) {
        if (mSharedPreferences.contains(key)) {
            editor.remove(key).commit()
        }
    }

    /**
     * A value of any type other than Boolean, Int, String or Long is not stored at all.
     */
    @Synchronized
    fun <T> setValue(name: String, value: T) {
        when (value) {
            is Boolean -> {
                editor.putBoolean(name, value as Boolean).commit()
            }
            is Int -> {
                editor.putInt(name, value as Int).commit()
            }
            is String -> {
                editor.putString(name, value as String).commit()
            }
            is Long -> {
                editor.putLong(name, value as Long).commit()
            }
        }
    }
}
