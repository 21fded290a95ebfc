/*
 * Turns a loaded avatar into a square bitmap of the roundabout avatar size, clipped to a circle,
 * and adds a gradient ring around it when hasPlus is set. transform allocates a fresh bitmap and
 * then calls drawInput, which paints an opaque disc and composites the input into it. It then
 * calls drawGradientRing on the same bitmap, so the ring lands on top of the masked image. When
 * the ring is present, the mask radius shrinks by gap plus strokeWidth so the image and the ring
 * never overlap. Instances with the same hasPlus flag compare equal and share a cache key.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout.avatar

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.Shader
import com.yandex.passport.common.ui.Color
import com.yandex.passport.common.ui.Point
import com.yandex.passport.common.ui.linearGradient
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutSizes
import dimensions.px
import coil.size.Size

internal class PlusGradientTransformation(private val hasPlus: Boolean) : coil.transform.Transformation {

    /**
     * Including hasPlus keeps ringed and plain results apart in Coil's cache.
     */
    private val key = PlusGradientTransformation::class.java.name + "-hasPlus=" + hasPlus
    private val size = RoundaboutSizes.avatarSize()
    private val strokeWidth = 2.px
    private val gap = 2.px

    private fun drawInput(target: Bitmap, input: Bitmap): Bitmap {
        val canvas = Canvas(target)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        val half = size / 2f

        // Circular mask, shrunk to leave room for the ring when it is drawn.
        canvas.drawCircle(half, half, if (hasPlus) half - (gap + strokeWidth) else half, paint)
        // SRC_IN keeps the alpha of what is already drawn, so input pixels survive only inside the
        // disc; the disc must be drawn first.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        // The input is stretched to fill size by size whatever its own dimensions.
        canvas.drawBitmap(input, null, Rect(0, 0, size, size), paint)

        return target
    }

    private fun drawGradientRing(target: Bitmap): Bitmap {
        val canvas = Canvas(target)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth.toFloat()
        paint.shader = linearGradient(
            Point(1, 6),
            Point(43, 38),
            Shader.TileMode.CLAMP,
            listOf(
                0.0364583f to Color("#FF48CCE0"),
                0.328125f to Color("#FF505ADD"),
                0.640625f to Color("#FFBE40C0"),
                0.958333f to Color("#FFFBA82B")
            )
        )
        val cx = size / 2f
        val cy = size / 2f
        // The stroke is centred on the path, so the radius is reduced by half the stroke. With
        // size 48 and strokeWidth 2, the path radius is 23 and the stroke spans radii 22 to 24,
        // touching the edge. The image mask is then 24 - 4 = 20, leaving a 2 px gap.
        canvas.drawCircle(cx, cy, size / 2f - strokeWidth / 2f, paint)
        return target
    }

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        // The output size comes from the class's own size field, not from Coil's requested size,
        // so every result has the same dimensions.
        val bitmap = Bitmap.createBitmap(this.size, this.size, safeConfig(input))

        drawInput(bitmap, input)
        if (hasPlus) drawGradientRing(bitmap)

        return bitmap
    }

    override val cacheKey: String get() = key

    override fun equals(other: Any?): Boolean {
        return other is PlusGradientTransformation && hasPlus == other.hasPlus
    }

    /**
     * Hashing only the class stays consistent with equals, because equal instances always share a
     * class.
     */
    override fun hashCode(): Int = javaClass.hashCode()
}
