/*
 * Lists the built-in stickers from assets and builds the asset path for each one. getStickers
 * records which stickers are GIFs, and getStickerPath uses that record to choose the extension.
 * Until getStickers has run, every path ends in .png.
 */
package cn.fenlador.core.message.describe

import android.content.Context
import java.util.Collections

/**
 * 内置贴图：assets/sticker/<分类>/<名称>.png（或 .gif）
 */
class StickerCatalogHelper private constructor() {

    companion object {
        private const val ROOT = "sticker"
        private val instance = StickerCatalogHelper()

        @JvmStatic
        fun getInstance(): StickerCatalogHelper = instance
    }

    /**
     * assets 下的路径（ImageLoader.displayAssertImage 接收）
     */
    fun getStickerPath(catalog: String?, chartlet: String?): String =
        "$ROOT/$catalog/$chartlet." + if ("$catalog/$chartlet" in gifStickers) "gif" else "png"

    /**
     * Keys are "catalog/name"; the shown code only ever adds to this set.
     */
    private val gifStickers: MutableSet<String> = Collections.synchronizedSet(HashSet<String>())

    /**
     * 所有内置贴图，每项为 分类 到 文件名（不含扩展名）
     */
    fun getStickers(context: Context): List<Pair<String, String>> {
        val assets = context.assets
        val out = mutableListOf<Pair<String, String>>()
        for (catalog in assets.list(ROOT).orEmpty()) {
            for (file in assets.list("$ROOT/$catalog").orEmpty()) {
                // Files with other extensions are skipped; a name that has both a .png and a .gif
                // appears twice in the result.
                if (file.endsWith(".png") || file.endsWith(".gif")) {
                    out.add(catalog to file.substringBeforeLast('.'))
                    if (file.endsWith(".gif")) gifStickers.add("$catalog/${file.substringBeforeLast('.')}")
                }
            }
        }
        return out
    }
}
