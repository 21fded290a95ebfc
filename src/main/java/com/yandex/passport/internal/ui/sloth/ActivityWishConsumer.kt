/*
 * Turns user wishes from the sloth UI into activity actions: back and cancel both finish the host
 * activity, and every other wish is ignored.
 */
package com.yandex.passport.internal.ui.sloth

import android.app.Activity
import com.yandex.passport.sloth.ui.UserWish
import com.yandex.passport.sloth.ui.dependencies.WishConsumer

class ActivityWishConsumer(
    private val activity: Activity
) : WishConsumer {

    override fun consume(wish: UserWish) {
        when (wish) {
            UserWish.BACK -> activity.finish()
            UserWish.CANCEL -> activity.finish()
            else -> { }
        }
    }
}
