/*
 * Starts the activity class given as type T, building the intent from the passed context.
 */
package cn.fenlador.baselib.ext

import android.app.Activity
import android.content.Context
import android.content.Intent

/**
 * Kotlin拓展
 */
inline fun <reified T : Activity> Activity.startActivity(context: Context){
    val intent = Intent(context,T::class.java)
    startActivity(intent)
}
