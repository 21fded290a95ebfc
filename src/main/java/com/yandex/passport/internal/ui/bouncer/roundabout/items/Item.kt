/*
 * Closed set of kinds: a SocialNetwork-carrying Social, plus Basic and Plain.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout.items

/**
 * Base roundabout item
 */
sealed interface Item {
    data class Social(val provider: SocialNetwork) : Item
    object Basic : Item
    object Plain : Item
}
