/*
 * Display options with defaults: cancellable, no icon, bottom-sheet mode, not transparent. The
 * Builder starts from those defaults, and setIcon swaps in a copied instance, so an object
 * returned by build keeps its values after later setIcon calls.
 */
package com.yandex.passport.internal.properties

import com.yandex.passport.api.AuthProperties
import com.yandex.passport.api.DisplayMode
import com.yandex.passport.api.ImageResource

data class AccountDisplayOptionsImpl(
    override val isCancellable: Boolean = true,
    private val icon: ImageResource = ImageResource.NoneIcon,
    private val displayMode: DisplayMode = DisplayMode.BOTTOM_SHEET,
    override val isTransparent: Boolean = false,
) : AuthProperties {

    override fun icon(): ImageResource = icon

    override fun displayMode(): DisplayMode = displayMode

    class Builder : AuthProperties.Params {
        private var options = AccountDisplayOptionsImpl()

        override val isCancellable: Boolean
            get() = options.isCancellable

        override val isTransparent: Boolean
            get() = options.isTransparent

        override fun icon(): ImageResource = options.icon()

        override fun displayMode(): DisplayMode = options.displayMode()

        override fun setIcon(icon: ImageResource) {
            options = options.copy(icon = icon)
        }

        override fun build(): AccountDisplayOptionsImpl = options
    }

    companion object {
        /**
         * Rebuilds from any AuthProperties through its four accessors, so a Builder's current
         * values can be captured too.
         */
        fun fromOptions(options: AuthProperties): AccountDisplayOptionsImpl =
            AccountDisplayOptionsImpl(options.isCancellable, options.icon(), options.displayMode(), options.isTransparent)
    }
}
