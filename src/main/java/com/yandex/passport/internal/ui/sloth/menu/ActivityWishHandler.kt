/*
 * Turns user wishes from the sloth UI into activity actions: a cancel or back wish finishes the
 * hosting activity, and every other wish is ignored.
 */
package com.yandex.passport.internal.ui.sloth.menu

import android.app.Activity
import com.yandex.passport.sloth.ui.UserWish
import com.yandex.passport.sloth.ui.dependencies.WishConsumer

internal class ActivityWishHandler(
    private val activity: Activity,
) : WishConsumer {
    override fun consume(wish: UserWish) {
        when (wish) {
            UserWish.CANCEL, UserWish.BACK -> {
                activity.finish()
            }
            else -> Unit
        }
    }
}
