package com.yandex.passport.internal.ui.bouncer.roundabout.items

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.Drawable
import com.yandex.passport.R
import com.yandex.passport.common.ui.ColorValue
import com.yandex.passport.common.ui.gradientShader
import com.yandex.passport.common.ui.pointF
import shape.pathDrawable
import units.dp
import units.dpF

/**
 * Rounded drawable with gradient used to show plus logo.
 *
 * @param context context used to resolve colors and the logo
 * @param width drawable's width
 * @param height drawable's height
 */
@Suppress("DEPRECATION")
internal class PlusGradientDrawable(
    private val context: Context,
    private val width: Int,
    private val height: Int
) : Drawable() {

    private val plusLogo = pathDrawable(context) {
        scaleTo(10f)
        smoothnessTo(11f)
        signature(R.string.passport_path_plus_logo)
        fillColor(R.color.passport_roundabout_plus_logo)
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // The gradient starts at the top-right corner (width, 0) and spans width * 1.0172. CLAMP
        // holds the end colour past the last stop. The stops are at 0, 0.58 and 1.
        shader = gradientShader(
            pointF(width, 0),
            width * 1.0172f,
            Shader.TileMode.CLAMP,
            listOf(
                0f to ColorValue.color(context, R.color.passport_roundabout_plus_gradient1),
                0.58f to ColorValue.color(context, R.color.passport_roundabout_plus_gradient2),
                1f to ColorValue.color(context, R.color.passport_roundabout_plus_gradient3)
            )
        )
    }

    override fun draw(canvas: Canvas) {
        // A 100dp radius exceeds half of a small height, which gives fully round ends.
        canvas.drawRoundRect(
            0f, 0f, width.toFloat(), height.toFloat(), 100.dpF, 100.dpF, paint
        )
        // The logo is a square on the left side, sized by the height
        plusLogo.setBounds(6.dp, 6.dp, height - 6.dp, height - 6.dp)
        // With a 32dp height the logo spans 6dp to 26dp, a 20dp square. A height under 12dp gives
        // it an empty box.
        plusLogo.draw(canvas)
    }

    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    @Suppress("DEPRECATION")
    override fun getOpacity(): Int = 597
}
