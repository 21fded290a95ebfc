/*
 * Turns sloth user wishes into bouncer actions and posts each one to the bouncer wish source.
 */
package com.yandex.passport.internal.ui.bouncer.sloth

import android.app.Activity
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource
import com.yandex.passport.internal.ui.bouncer.model.BouncerActions
import com.yandex.passport.sloth.ui.UserWish
import com.yandex.passport.sloth.ui.dependencies.WishConsumer

class BouncerSlothDependencies(
    private val activity: Activity,
    private val wishSource: BouncerWishSource,
) : WishConsumer {
    override fun consume(wish: UserWish) {
        // BACK becomes Reset and CANCEL becomes Dismiss; with no else branch, adding a UserWish
        // value breaks compilation here.
        val action = when (wish) {
            UserWish.BACK -> BouncerActions.Reset
            UserWish.CANCEL -> BouncerActions.Dismiss
        }
        wishSource.postWish(action)
    }
}
