/*
 * Holds the known emoji tags and a regex for finding tags in text, and draws each known tag as a
 * colored circle.
 */
package cn.fenlador.core.message.describe

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import java.util.regex.Pattern

/**
 * 文字表情：消息里以 [名称] 出现，显示为对应的图标（占位图：每个表情一个不同颜色的圆）
 */
object EmojiUtil {

    @JvmField
    val EMOJIS = listOf(
        "[微笑]", "[大笑]", "[害羞]", "[调皮]", "[流泪]", "[生气]", "[惊讶]", "[疑问]",
        "[晕]", "[睡觉]", "[爱心]", "[点赞]", "[鼓掌]", "[握手]", "[再见]", "[玫瑰]"
    )

    /**
     * Matches "[" then one to four characters that are not brackets, then "]". A match missing
     * from EMOJIS still gets a null drawable.
     */
    private val pattern: Pattern = Pattern.compile("\\[[^\\[\\]]{1,4}]")

    @JvmStatic
    fun getEmojiPattern(): Pattern = pattern

    /**
     * 未知的表情文字返回 null，按普通文字显示
     */
    @JvmStatic
    fun getEmojiDrawable(context: Context, emoji: String?): Drawable? {
        val index = EMOJIS.indexOf(emoji)
        if (index < 0) {
            return null
        }
        // 32 dp converted to pixels; at density 3 this is 96 px.
        val size = (32 * context.resources.displayMetrics.density).toInt()
        val drawable = ShapeDrawable(OvalShape())
        // 色相按序号均分，相邻表情颜色不同
        drawable.paint.color = android.graphics.Color.HSVToColor(floatArrayOf(index * 360f / EMOJIS.size, 0.7f, 0.95f))
        drawable.intrinsicWidth = size
        drawable.intrinsicHeight = size
        drawable.setBounds(0, 0, size, size)
        return drawable
    }
}
