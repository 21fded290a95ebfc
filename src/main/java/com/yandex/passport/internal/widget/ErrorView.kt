/*
 * Text banner that shows an error by sliding down from one full height above its resting place,
 * and hides it by sliding back up, then calls the registered listeners once the hide animation
 * ends. An optional anchor view, named by attribute, sets the banner's top padding on the first
 * layout after the anchor is found. The nested offset helper runs on each animation frame of
 * several banners and pushes a frame's content down by however far the lowest banner reaches past
 * that frame's top padding.
 */
package com.yandex.passport.internal.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.yandex.passport.R
import com.yandex.passport.legacy.ViewUtils

open class ErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val animationDuration = context.resources.getInteger(R.integer.passport_animation_duration).toLong()
    private val topOffset = ViewUtils.dpToPx(context, 4)

    private val listeners = ArrayList<(() -> Unit)>()
    /**
     * Starts true, so hide() before any showMessage() does nothing; it is set false at the start
     * of showMessage and set true only when a hide animation ends.
     */
    private var hidden = true

    private var anchorId = 0
    private lateinit var anchor: View
    private var animator: Animator? = null

    /**
     * Called on every animation frame of both show and hide; ErrorViewOffsetHelper replaces it so
     * the content margin is recomputed each frame.
     */
    internal var animationUpdateListener: () -> Unit = {}

    private val globalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            if (this@ErrorView::anchor.isInitialized) {
                val position = IntArray(2)
                anchor.getLocationOnScreen(position)
                setPadding(
                    0,
                    position[1] + topOffset,
                    0,
                    topOffset
                )
                // Padding is applied only once: the listener removes itself only after the anchor
                // is resolved, and until then it stays registered.
                viewTreeObserver.removeGlobalOnLayoutListener(this)
            }
            // Parks the banner one full measured height above its resting position, so the first
            // show animation starts outside its own bounds.
            translationY = -measuredHeight.toFloat()
        }
    }

    init {
        setBackgroundColor(ContextCompat.getColor(context, R.color.passport_half_black))
        setTextColor(ContextCompat.getColor(context, R.color.passport_white))
        gravity = Gravity.CENTER
        var typedArray: TypedArray? = null
        try {
            typedArray = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.PassportErrorView,
                defStyleAttr,
                0
            )
            anchorId = typedArray.getResourceId(R.styleable.PassportErrorView_passport_anchor, 0)
        } finally {
            typedArray?.recycle()
        }
        viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    open fun hide() {
        if (hidden) {
            return
        }
        // Cancelling first stops a running show animation, so two animators never write
        // translationY at once; the hide animation starts from wherever the banner currently is.
        animator?.cancel()
        animator = ValueAnimator.ofFloat(
            translationY,
            -measuredHeight.toFloat()
        ).also {
            it.duration = animationDuration
            it.addUpdateListener { animation ->
                translationY = animation.animatedValue as Float
                animationUpdateListener()
            }
            it.addListener(
                object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        hidden = true
                        listeners.forEach { listener -> listener() }
                    }
                }
            )
            it.start()
        }
    }

    open fun showMessage(message: String) {
        hidden = false
        setText(message)
        visibility = View.VISIBLE
        animator?.cancel()
        animator = ValueAnimator.ofFloat(
            -measuredHeight.toFloat(),
            0f
        ).also {
            it.duration = animationDuration
            it.addUpdateListener { animation ->
                translationY = animation.animatedValue as Float
                animationUpdateListener()
            }
            it.start()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (anchorId > 0) {
            // The anchor is searched from the root view, so it may sit anywhere in the hierarchy,
            // not only among siblings.
            anchor = rootView.findViewById(anchorId)
        }
    }

    fun addOnHiddenListener(listener: () -> Unit) {
        listeners.add(listener)
    }

    class ErrorViewOffsetHelper(private val frameContent: FrameLayout, private vararg val errorViews: ErrorView) {

        private fun computeAndApplyOffset() {
            val contentPadding = frameContent.paddingTop
            val errorViewListHeight = errorViews
                .map { errorView -> errorView.measuredHeight + errorView.translationY }
                .maxOrNull()!!
            // Example: with content padding 40, a 100 px banner at translationY -30 reaches 70, so
            // the top margin becomes 30; with padding 80 the margin resets to 0.
            if (contentPadding <= errorViewListHeight) {
                setTopMargin(frameContent, errorViewListHeight - contentPadding)
            } else {
                setTopMargin(frameContent, 0f)
            }
        }

        private fun setTopMargin(layout: FrameLayout, value: Float) {
            (layout.layoutParams as FrameLayout.LayoutParams).run {
                topMargin = value.toInt()
                layout.layoutParams = this
            }
        }

        fun bindAnimationListeners() {
            errorViews.forEach {
                it.animationUpdateListener = { computeAndApplyOffset() }
            }
        }
    }
}
