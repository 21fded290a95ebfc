/*
 * Binds a loading slab to its BackgroundSlab UI, which also serves as the slab view handed to
 * AbstractLoadingSlab.
 */
package com.yandex.passport.internal.ui.bouncer.loading

import com.yandex.passport.internal.ui.bouncer.BouncerWishSource

internal class LoadingComponent(
    override val ui: BackgroundSlab,
    wishSource: BouncerWishSource
) : AbstractLoadingSlab(wishSource) {

    override fun getSlabView(): AbstractLoadingSlab.SlabView<*> = ui
}
