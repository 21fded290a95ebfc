/*
 * Holds whether a magic link was confirmed and how much lite data is needed.
 */
package com.yandex.passport.internal.network.response

class MagicLinkStatus(
    val magicLinkConfirmed: Boolean,
    val liteDataNecessity: LiteDataNecessity
)
