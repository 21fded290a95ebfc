/*
 * Receives each UserWish from the UI through one callback.
 */
package com.yandex.passport.sloth.ui.dependencies

import com.yandex.passport.sloth.ui.UserWish

interface WishConsumer {
    fun consume(wish: UserWish)
}
