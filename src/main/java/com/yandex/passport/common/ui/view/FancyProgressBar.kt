/*
 * Draws a spinning progress indicator made of three concentric rings of arcs. onSizeChanged sets
 * the stroke width and each ring's bounds from the view size. An infinite ValueAnimator runs while
 * the view is attached and is cancelled on detach. It feeds a fraction that onDraw turns into each
 * ring's rotation, with the middle ring turning the opposite way.
 */
package com.yandex.passport.common.ui.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import dsl.noGetter
import kotlin.math.min
import kotlin.math.roundToInt

class FancyProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var strokeWidth = 1F

    /**
     * Ratios 1/3, 2/3 and 1 give three nested rings; a rotation of -1 makes the middle ring turn
     * counterclockwise.
     */
    private val arcs = listOf(
        ArcSpec(5 / 15F, spec = firstArcSpecs),
        ArcSpec(10 / 15F, rotation = -1, spec = secondArcSpecs),
        ArcSpec(15 / 15F, spec = thirdArcSpecs)
    )

    private val paint = Paint().apply {
        style = Paint.Style.STROKE
        isAntiAlias = true
        color = Color.BLACK
        // This is only the initial 1F; onSizeChanged replaces it once the view has a size.
        strokeWidth = this@FancyProgressBar.strokeWidth
    }

    var color: Int
        get() = paint.color
        set(value) {
            paint.color = value
            invalidate()
        }

    var colorResource: Int
        get() = noGetter()
        set(value) {
            color = context.resources.getColor(value)
        }

    private var animator: Animator? = null

    private var animationFraction = 0F

    private fun updateArcBounds(arc: ArcSpec, w: Int, h: Int) {
        val bounds = arc.bounds
        // Each side is inset by the ratio of half the size, then by the stroke width; for example,
        // w=150, ratio 1/3 and stroke 10 give left 50+10=60 and right 100-10=90.
        bounds.left = w / 2F * (1 - arc.ratio) + strokeWidth
        bounds.right = w / 2F * (1 + arc.ratio) - strokeWidth
        bounds.top = h / 2F * (1 - arc.ratio) + strokeWidth
        bounds.bottom = h / 2F * (1 + arc.ratio) - strokeWidth
    }

    private fun drawArcs(canvas: Canvas, arcSpec: ArcSpec, rotation: Float) {
        for ((start, sweep) in arcSpec.spec) {
            canvas.drawArc(arcSpec.bounds, start + rotation, sweep, false, paint)
        }
    }

    private fun startAnimation() {
        animator = ValueAnimator
            .ofFloat(0F, 1F)
            .apply {
                interpolator = AccelerateDecelerateInterpolator()
                duration = 1400L

                this.addUpdateListener { onAnimationUpdate(it) }
                repeatCount = ValueAnimator.INFINITE
                start()
            }
    }

    private fun onAnimationUpdate(animation: ValueAnimator) {
        animationFraction = animation.animatedValue as Float
        invalidate()
    }

    private fun stopAnimation() {
        animator?.cancel()
        animator = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A fraction of 0.25 turns the outer rings by 90 degrees and the middle ring by -90.
        arcs.forEach { drawArcs(canvas, it, 360 * animationFraction * it.rotation) }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The stroke is one fifteenth of the smaller side, matching the fifteenths used for ring
        // ratios; bounds are recomputed after it because they are inset by it.
        strokeWidth = min(w, h) / 15F
        paint.strokeWidth = strokeWidth
        arcs.forEach { updateArcBounds(it, w, h) }
    }

    override fun setAlpha(alpha: Float) {
        super.setAlpha(alpha)
        // Maps view alpha 0..1 onto paint alpha 0..255, so 0.5 becomes 128.
        paint.alpha = (255 * alpha).roundToInt()
    }

}
