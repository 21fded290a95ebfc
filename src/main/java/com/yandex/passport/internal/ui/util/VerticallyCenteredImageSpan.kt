/*
 * Draws an image span centered between line top and bottom; e.g. top 0, bottom 40 and a 20 px
 * drawable draw it at y 10.
 */
package com.yandex.passport.internal.ui.util

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

class VerticallyCenteredImageSpan(dr: Drawable) : ImageSpan(dr) {
    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val transY = (top + bottom) / 2 - getDrawable()!!.getBounds().height() / 2
        // Save and restore undo the translation so later drawing stays in place.
        canvas.save()
        canvas.translate(x, transY.toFloat())
        getDrawable()!!.draw(canvas)
        canvas.restore()
    }
}
