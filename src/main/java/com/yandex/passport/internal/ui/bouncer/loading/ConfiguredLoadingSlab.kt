/*
 * A concrete loading slab that returns the injected BouncerLoadingView as its SlabView, so that
 * view's type must implement SlabView<LinearLayout>.
 */
package com.yandex.passport.internal.ui.bouncer.loading

import android.widget.LinearLayout
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource
import com.yandex.passport.internal.ui.bouncer.loading.AbstractLoadingSlab.SlabView

/**
 * Плитка, отображающая загрузку.
 *
 * @param ui UI с загрузкой.
 */
public class ConfiguredLoadingSlab(
    protected override val ui: BouncerLoadingView,
    wishSource: BouncerWishSource
) : AbstractLoadingSlab(wishSource) {

    public override fun getSlabView(): SlabView<LinearLayout> = ui
}
