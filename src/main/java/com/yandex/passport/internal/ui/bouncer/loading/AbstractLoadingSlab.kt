/*
 * Shows a loading state. Each bind makes the button visible only when cancelling is allowed and
 * fades it in when it appears. The progress bar fades in once, until unbind resets the bound flag.
 * Subclasses supply the view through getSlabView.
 */
package com.yandex.passport.internal.ui.bouncer.loading

import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.view.isVisible
import app.slab.BindableSlab
import com.yandex.passport.common.ui.view.FancyProgressBar
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction
import com.yandex.passport.internal.ui.bouncer.model.BouncerState
import factory.UiComponent
import factory.awaitLayout
import logging.LogLevel
import logging.Logger

/**
 * Плитка, отображающая загрузку.
 */
public abstract class AbstractLoadingSlab(
    private val wishSource: BouncerWishSource

) : BindableSlab<LinearLayout, AbstractLoadingSlab.SlabView<LinearLayout>, BouncerState.Loading>() {

    public override suspend fun bindData(data: BouncerState.Loading) {
        if (Logger.isEnabled()) {
            Logger.log(LogLevel.DEBUG, null, "$this.performBind($data)")
        }

        val ui = getSlabView()

        ui.button.apply {
            // Only a change in visibility is applied, so repeated binds with the same isCanCancel
            // value do not restart the button's fade.
            if (isVisible != data.isCanCancel) {
                isVisible = data.isCanCancel

                if (isVisible) {
                    alpha = 0f
                    ui.button.fadeIn()
                }
            }

            awaitLayout {
                wishSource.postWish(BouncerAction.Dismiss)
            }
        }

        // Later binds stop here, so the progress fade plays once per bind cycle.
        if (bound) return

        ui.progress.fadeIn()

        bound = true
    }

    protected abstract fun getSlabView(): SlabView<LinearLayout>

    public override fun unbind() {
        super.unbind()
        // Clearing the flag makes the next bind fade the progress bar in again.
        bound = false
    }

    private var bound = false

    public interface SlabView<V : ViewGroup> : UiComponent<V> {

        public val button: Button

        public val progress: FancyProgressBar
    }
}
