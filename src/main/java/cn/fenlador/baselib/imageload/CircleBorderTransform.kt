/*
 * Glide bitmap transformation that crops the image to a circle and then strokes a ring of the
 * given width and colour just inside the circle's edge. The width and colour are written into the
 * disk cache key and used by equals and hashCode, so each combination is cached separately.
 */
package cn.fenlador.baselib.imageload

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/**
 * 圆形裁剪，并在边缘画一圈 borderWidth 像素宽、borderColor 颜色的描边
 */
class CircleBorderTransform(private val borderWidth: Int, private val borderColor: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val circle = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight)
        if (borderWidth <= 0) {
            return circle
        }
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            color = borderColor
            strokeWidth = borderWidth.toFloat()
        }
        // The stroke is centred on its path, so drawing at the radius minus half the width keeps
        // the whole ring inside the bitmap. For example, a 100 px circle with a 4 px border is
        // drawn at radius 48, which paints from 46 to 50.
        val radius = minOf(circle.width, circle.height) / 2f
        Canvas(circle).drawCircle(circle.width / 2f, circle.height / 2f, radius - borderWidth / 2f, paint)
        return circle
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("CircleBorderTransform$borderWidth/$borderColor".toByteArray())
    }

    override fun equals(other: Any?): Boolean =
        other is CircleBorderTransform && other.borderWidth == borderWidth && other.borderColor == borderColor

    override fun hashCode(): Int = "CircleBorderTransform".hashCode() * 31 + borderWidth * 17 + borderColor
}
