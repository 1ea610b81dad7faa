/*
 * Turns a cached image file into the message returned by FileUtils.saveImageToGallery, or an empty
 * string when the file does not exist.
 */
package com.fenlador.timeline.list

import cn.fenlador.baselib.utils.FileUtils
import io.reactivex.functions.Function
import java.io.File

/**
 * 将缓存的图片文件保存到相册，返回结果提示
 */
class SaveImageMapper : Function<File, String> {

    override fun apply(t: File): String {
        if (t?.exists() == true) {
            return FileUtils.saveImageToGallery(t!!)
        }
        return ""
    }

    companion object {
        val instance: SaveImageMapper = SaveImageMapper()
    }

}
