/*
 * Replaces an image view's picture with a drawn logo, a themed icon followed by a line of text,
 * but only when the frozen new-logo experiment is on. The text is the caller's when it is not
 * blank, otherwise a string resource picked by the app's package name, with a default fallback.
 * The private drawable measures the text once when it is built and uses those bounds both to draw
 * and to report its intrinsic size.
 */
package com.yandex.passport.internal.ui.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import com.yandex.passport.R
import com.yandex.passport.internal.flags.experiments.FrozenExperiments
import com.yandex.passport.legacy.ViewUtils

internal object LogoImageUtils {

    @JvmStatic
    fun setLogoImage(frozenExperiments: FrozenExperiments, imageView: ImageView, text: String?) {
        // With the flag off the view keeps whatever image it already has.
        if (!frozenExperiments.getNewLogoOnExp()) {
            return
        }
        val currentPackage = imageView.context.packageName
        // Null, empty or whitespace-only text falls through to the resource lookup; e.g. a blank
        // string inside the music package gives the music logo text.
        val resourcesText = text.takeUnless { it.isNullOrBlank() }
            ?: imageView.context.resources.getString(
                logoTextByPackage[currentPackage] ?: R.string.passport_default_logo_text
            )

        imageView.setImageDrawable(LogoDrawable(imageView.context, resourcesText))
    }

    private val logoTextByPackage = mapOf(
        "ru.yandex.music" to R.string.passport_logo_text_music
    )

    private class LogoDrawable(context: Context, private val text: String) : Drawable() {
        private val logoIcon = ViewUtils.getThemeDrawable(context, context.theme, R.attr.passportIcLogoYa, R.drawable.passport_icon_yandex_ru_big)!!
        private val logoSize = context.resources.getDimension(R.dimen.passport_logo_icon_size)

        private val typeface = ResourcesCompat.getFont(context, R.font.ya_medium)
        private val textSize = context.resources.getDimension(R.dimen.passport_text_size_logo)
        private val textColor = ViewUtils.getThemeColor(context.theme, android.R.attr.textColorPrimary, R.color.passport_black)
        private val paint = Paint().apply {
            color = textColor
            textSize = this@LogoDrawable.textSize
            isAntiAlias = true
            style = Paint.Style.FILL
            textAlign = Paint.Align.LEFT
            typeface = this@LogoDrawable.typeface
        }

        private val spaceWidth = paint.measureText(" ")
        private val textBounds: Rect = Rect()

        init {
            paint.getTextBounds(text, 0, text.length, textBounds).also {
                // Top and bottom are replaced with the font's ascent and descent, so the height
                // spans the full line whatever glyphs the text has.
                textBounds.top = paint.ascent().toInt()
                textBounds.bottom = paint.descent().toInt()
            }
        }

        override fun draw(canvas: Canvas) {
            logoIcon.setBounds(0, 0, logoSize.toInt(), logoSize.toInt())
            logoIcon.draw(canvas)

            // Centers the text box against the icon; e.g. a 48 px icon and 20 px text height give
            // an offset of 14 px. Drawing at -top then puts the ascent at that offset.
            val textY = (logoSize - textBounds.height()) / 2
            canvas.translate(logoSize + spaceWidth, textY)
            canvas.drawText(text, 0f, -textBounds.top.toFloat(), paint)
        }

        // Width holds the icon, one space width before the text and one more after it.
        override fun getIntrinsicWidth() = (2 * spaceWidth + textBounds.width() + logoSize).toInt()

        override fun getIntrinsicHeight() = maxOf(logoSize.toInt(), textBounds.height())

        override fun setAlpha(alpha: Int) {
            paint.alpha = alpha
        }

        override fun getOpacity(): Int {
            return PixelFormat.TRANSLUCENT
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            paint.colorFilter = colorFilter
        }
    }
}
