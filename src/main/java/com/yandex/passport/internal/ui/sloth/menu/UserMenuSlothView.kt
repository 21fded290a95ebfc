/*
 * Hosts two full-size children in one frame: the sloth slab and a progress/status view. The slab
 * starts hidden and the progress view visible. showUiData binds state into the slab and swaps
 * their visibility, while UserMenuUiController reworks the progress view into an error screen or a
 * zero page.
 */
package com.yandex.passport.internal.ui.sloth.menu

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.yandex.passport.sloth.ui.ProgressStatusView
import com.yandex.passport.sloth.ui.SlothUiState
import com.yandex.passport.sloth.ui.string.StringRepository
import factory.ComponentUi
import factory.LayoutContext
import factory.UiComponent
import factory.ViewAddable
import factory.wrapContext
import slab.toUiComponent
import ui.wrappers.FrameLayoutView

/**
 * Владелец  [View] и [UiComponent] модуля
 */
internal class UserMenuSlothView(
    private val slabProvider: UserMenuSlothUiLoader,
    activity: Activity,
    stringRepository: StringRepository
) : ComponentUi<FrameLayout>(activity) {

    internal val slothView = ProgressStatusView(activity, stringRepository)

    /**
     * Wraps the loader's slab on each read; the slab itself is created only once.
     */
    val slab: UiComponent<FrameLayout>
        get() = slabProvider.ui.toUiComponent()

    /**
     * After binding, only the slab stays visible; a later call rebinds it and leaves the
     * visibility unchanged.
     */
    fun showUiData(slothUiData: SlothUiState) {
        slabProvider.ui.bind(slothUiData)
        slab.root.visibility = View.VISIBLE
        slothView.root.visibility = View.GONE
    }

    override fun LayoutContext.createView(): FrameLayout {
        val frame = FrameLayoutView(wrapContext(ctx, 0), 0, 0)
        // The frame is attached to the layout context only when that context can add views.
        if (this is ViewAddable) {
            add(frame)
        }

        // Слаб скрыт, пока не пришли данные для отображения
        val slabUi = slab
        // The lambda ignores its arguments and returns the existing root, so the wrapped context
        // passed to it builds nothing.
        val slabFactory: (Context, Int, Int) -> View = { _, _, _ -> slabUi.root }
        val slabView = slabFactory(wrapContext(frame.ctx, 0), 0, 0)
        frame.add(slabView)
        slabView.visibility = View.GONE
        // Params are created as wrap content and then widened to match parent, so both children
        // fill the frame and overlap.
        slabView.layoutParams = (frame.createLayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ) as FrameLayout.LayoutParams).apply {
            width = FrameLayout.LayoutParams.MATCH_PARENT
            height = FrameLayout.LayoutParams.MATCH_PARENT
        }

        val progressUi = slothView
        val progressFactory: (Context, Int, Int) -> View = { _, _, _ -> progressUi.root }
        val progressView = progressFactory(wrapContext(frame.ctx, 0), 0, 0)
        // Added after the slab, so within the frame it is drawn above it.
        frame.add(progressView)
        progressView.visibility = View.VISIBLE
        progressView.layoutParams = (frame.createLayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ) as FrameLayout.LayoutParams).apply {
            width = FrameLayout.LayoutParams.MATCH_PARENT
            height = FrameLayout.LayoutParams.MATCH_PARENT
        }

        frame.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        ).apply {
            gravity = -1
        }
        return frame
    }
}
