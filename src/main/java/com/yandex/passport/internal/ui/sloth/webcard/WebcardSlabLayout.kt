/*
 * Hosts a web card inside a rounded frame and animates its size, margins, corner radius and
 * vertical position. A mutable ViewState holds the current geometry, and applyLayoutParams turns
 * it into layout params and a rounded outline. handleSizeEvent maps an incoming popup size event
 * to target values, and animateTo snapshots the state, then interpolates toward the target on each
 * animation frame. Fields the event leaves out keep their current values, and a requested height
 * of 0 makes the slab fill its parent. The slab's own view comes from slabProvider on each call to
 * slabUi.
 */
package com.yandex.passport.internal.ui.sloth.webcard

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.Outline
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewOutlineProvider
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import com.yandex.passport.R
import com.yandex.passport.internal.sloth.performers.webcard.WebCardEvent
import com.yandex.passport.sloth.ui.SlothUiState
import factory.ComponentUi
import factory.LayoutBuilder
import factory.UiComponent
import factory.ViewAddable
import factory.backgroundRes
import factory.themedContext
import logging.LogLevel
import logging.Logger
import slab.asUi
import utils.dpFloat
import utils.dpInt
import utils.floatToDpFloat
import utils.floatToDpInt
import ui.wrappers.FrameLayoutView
import wrappers.setEndMargin
import wrappers.setStartMargin

/**
 * Root view is a FrameLayout that wraps the slab component's root and positions it through its
 * layout params.
 */
class WebcardSlabLayout(
    activity: Activity,
    private val slabProvider: WebCardSlothComponentHolder
) : ComponentUi<FrameLayout>(activity) {
    /**
     * Live geometry that every animation frame overwrites, starting as a 278dp card near the
     * bottom with 16dp margins and 20dp corners.
     */
    private val state = ViewState(
        cornerRadius = dpFloat(20),
        hMargins = dpInt(16),
        vMargins = dpInt(16),
        height = dpInt(278),
        vBias = SlabPosition.Bottom
    )

    private val animationDuration = 200L
    /**
     * Kept so a new animation can cancel the one still running.
     */
    private var currentAnimator: ValueAnimator? = null

    /**
     * Sets up the initial layout, which always uses bottom gravity to match the Bottom start
     * position.
     */
    override fun FrameLayout.configureRoot() {
        val root: View = slabUi().root
        (root.layoutParams as? FrameLayout.LayoutParams)?.let { params ->
            params.height = state.height
            params.width = MATCH_PARENT
            params.setStartMargin(state.hMargins)
            params.setEndMargin(state.hMargins)
            params.topMargin = state.vMargins
            params.bottomMargin = state.vMargins
            params.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            root.layoutParams = params
        }
        slabUi().root.clipToOutline = true
        // The outline reads state.cornerRadius on every call, so invalidateOutline is enough to
        // show a new radius.
        slabUi().root.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, state.cornerRadius)
            }
        }
        slabUi().root.requestLayout()
        slabUi().root.invalidateOutline()
    }

    override fun LayoutBuilder.createView(): FrameLayout {
        val root = FrameLayoutView(themedContext(ctx, 0), 0, 0)
        if (this is ViewAddable) {
            addToParent(root)
        }
        root.backgroundRes = R.drawable.passport_bg_webcard
        with(root) {
            // Builds the slab component's root inside the scope of this frame.
            slabUi().root.invoke {}
        }
        return root
    }

    enum class SlabPosition {
        Top, Mid, Bottom
    }

    private data class ViewState(
        var cornerRadius: Float,
        var hMargins: Int,
        var vMargins: Int,
        var height: Int,
        var vBias: SlabPosition
    ) {
        /**
         * Copies field by field so that state stays the same object that the outline provider and
         * listeners already read.
         */
        fun copyFrom(other: ViewState) {
            this.cornerRadius = other.cornerRadius
            this.hMargins = other.hMargins
            this.vMargins = other.vMargins
            this.height = other.height
            this.vBias = other.vBias
        }
    }

    private fun animateTo(
        cornerRadius: Float?,
        vMargins: Int?,
        hMargins: Int?,
        height: Int?,
        vBias: SlabPosition?,
    ) {
        // A height of 0 in the state means it is not fixed yet, so start from the measured one
        val startHeight = if (state.height == 0) slabUi().root.height else state.height

        // A snapshot is needed because the update listener rewrites state on every frame and would
        // otherwise move the start point.
        val currentState = state.copy()
        currentState.height = startHeight

        // A requested height of 0 means the slab fills its parent
        val targetState = ViewState(
            cornerRadius = cornerRadius ?: state.cornerRadius,
            hMargins = hMargins ?: state.hMargins,
            vMargins = vMargins ?: state.vMargins,
            height = when (height) {
                null -> state.height
                0 -> MATCH_PARENT
                else -> height
            },
            vBias = vBias ?: state.vBias
        )

        // The old animator has already written its partly finished values into state, so the new
        // one starts from where the slab is now.
        currentAnimator?.cancel()
        // The animated value ends at 1 and is used directly as interpolation progress.
        val anim = ValueAnimator.ofFloat(1f)
        anim.duration = animationDuration
        anim.interpolator = AccelerateDecelerateInterpolator()

        anim.addUpdateListener {
            val frame = it.animatedValue
            // The cast holds because the animator was built with ofFloat.
            val tempState = (currentState to targetState).interpolate(frame as Float)
            // applyState writes the same values into state again and then pushes them to the view.
            state.copyFrom(tempState)
            applyState(
                cornerRadius = state.cornerRadius,
                vMargins = state.vMargins,
                hMargins = state.hMargins,
                height = state.height,
                vBias = state.vBias
            )
        }

        anim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {}
            override fun onAnimationEnd(animator: Animator) {
                // Checks the requested argument, not targetState, so only a fill-parent request
                // leaves MATCH_PARENT in state when the animation ends.
                if (height == 0) {
                    state.height = MATCH_PARENT
                }
            }

            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationRepeat(animator: Animator) {}
        })

        anim.start()
        currentAnimator = anim
    }

    /**
     * Must run after every change to state, because the view reads none of these values by itself.
     */
    private fun applyLayoutParams() {
        val root: View = slabUi().root
        (root.layoutParams as? FrameLayout.LayoutParams)?.let { params ->
            params.height = state.height
            params.width = MATCH_PARENT
            params.setStartMargin(state.hMargins)
            params.setEndMargin(state.hMargins)
            params.topMargin = state.vMargins
            params.bottomMargin = state.vMargins
            // Mid centres on both axes, while Top and Bottom stay centred horizontally.
            params.gravity = when (state.vBias) {
                SlabPosition.Bottom -> Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                SlabPosition.Mid -> Gravity.CENTER
                SlabPosition.Top -> Gravity.TOP or Gravity.CENTER_HORIZONTAL
            }
            // Reassigning the params, even though it is the same object, makes the view pick up
            // the change.
            root.layoutParams = params
        }
        slabUi().root.requestLayout()
        slabUi().root.invalidateOutline()
    }

    /**
     * Works in both directions; for example, a radius going from 20 to 0 at progress 0.5 gives 20
     * - 20 * 0.5 = 10.
     */
    private fun ClosedFloatingPointRange<Float>.interpolateFloat(
        progress: Float
    ): Float = if (start < endInclusive) {
        start + ((endInclusive - start) * progress)
    } else {
        start - ((start - endInclusive) * progress)
    }

    /**
     * When rising, the value is truncated toward zero; for example, a margin going from 0 to 16 at
     * progress 0.3 gives 4.8, which becomes 4.
     */
    private fun IntRange.interpolateInt(
        progress: Float
    ): Int = if (first < last) {
        (first + ((last - first) * progress)).toInt()
    } else {
        (first - ((first - last) * progress))
            .toInt()
            .coerceAtMost(last)
    }

    /**
     * Blends the start state (first) and the target (second) for a given frame; only vBias jumps
     * instead of blending.
     */
    private fun Pair<ViewState, ViewState>.interpolate(
        frame: Float
    ): ViewState = ViewState(
        cornerRadius = first.cornerRadius.rangeTo(second.cornerRadius).interpolateFloat(frame),
        hMargins = first.hMargins.rangeTo(second.hMargins).interpolateInt(frame),
        vMargins = first.vMargins.rangeTo(second.vMargins).interpolateInt(frame),
        height = first.height.rangeTo(second.height).interpolateInt(frame),
        // The position switches halfway through the animation
        vBias = if (frame < 0.5f) first.vBias else second.vBias
    )

    /**
     * A null argument leaves that field unchanged before the layout is reapplied.
     */
    private fun applyState(
        cornerRadius: Float?,
        vMargins: Int?,
        hMargins: Int?,
        height: Int?,
        vBias: SlabPosition?
    ) {
        cornerRadius?.also {
            state.cornerRadius = it
        }
        vMargins?.also {
            state.vMargins = it
        }
        hMargins?.also {
            state.hMargins = it
        }
        height?.also {
            state.height = it
        }
        vBias?.also {
            state.vBias = it
        }
        applyLayoutParams()
    }

    private fun animateToFullscreen() {
        // A height of 0 is the fill-parent request, so this removes the corners and margins and
        // centres the slab.
        animateTo(cornerRadius = 0f, vMargins = 0, hMargins = 0, height = 0, vBias = SlabPosition.Mid)
    }

    fun handleSizeEvent(event: WebCardEvent.SetPopupSizeEvent) {
        // Fullscreen ignores every other field in the event.
        if (event.mode == "fullscreen") {
            animateToFullscreen()
        } else {
            // An unknown mode gives null, which keeps the current position while the other fields
            // still animate.
            val position = when (event.mode) {
                "bottom" -> SlabPosition.Bottom
                "center" -> SlabPosition.Mid
                "top" -> SlabPosition.Top
                else -> null
            }
            if (Logger.isEnabled()) {
                Logger.log(LogLevel.DEBUG, null, "position $position")
            }

            // Each missing field stays null, so animateTo keeps its current value; values present
            // are converted with the dp helpers.
            val cornerRadius = event.cornerRadius?.let { floatToDpFloat(it.toFloat()) }
            val vMargins = event.verticalMargins?.let { floatToDpInt(it.toFloat()) }
            val hMargins = event.horizontalMargins?.let { floatToDpInt(it.toFloat()) }
            val height = event.height?.let { floatToDpInt(it.toFloat()) }

            animateTo(
                cornerRadius = cornerRadius,
                vMargins = vMargins,
                hMargins = hMargins,
                height = height,
                vBias = position
            )
        }
    }

    fun updateSlothUiData(slothUiData: SlothUiState) {
        // Passes new UI data straight to the component without touching the slab's geometry.
        slabProvider.component.updateUiData(slothUiData)
    }

    /**
     * Looks the component up through slabProvider on every call instead of caching it.
     */
    fun slabUi(): UiComponent<FrameLayout> {
        return slabProvider.component.asUi()
    }
}
