/*
 * The two user intents, back and cancel, passed to WishConsumer.
 */
package com.yandex.passport.sloth.ui

enum class UserWish {
    BACK, CANCEL
}
