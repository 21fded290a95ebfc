/*
 * Wraps a WishConsumer: each wish goes to the wrapped consumer first and is then reported as a
 * UiWishEvent named after the enum constant.
 */
package com.yandex.passport.sloth.ui

import com.yandex.passport.sloth.SlothEvent2
import com.yandex.passport.sloth.ui.dependencies.WishConsumer

class WishReportingHandler(
    private val wrapped: WishConsumer,
    private val reporter: UiInteractorHolder
): WishConsumer {
    override fun consume(wish: UserWish) {
        wrapped.consume(wish)
        reporter.dispatch(SlothEvent2.UiWishEvent(wish.toString()))
    }
}
