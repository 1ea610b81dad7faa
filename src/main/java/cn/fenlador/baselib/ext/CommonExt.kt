package cn.fenlador.baselib.ext

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Kotlin拓展
 */
inline fun <reified T> Gson.fromJson(json: String): T = fromJson(json, object : TypeToken<T>() {}.type)
