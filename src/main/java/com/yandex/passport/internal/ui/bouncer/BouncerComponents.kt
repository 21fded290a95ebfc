/*
 * Groups the bouncer frame UI, its state renderer and its wish source.
 */
package com.yandex.passport.internal.ui.bouncer

interface BouncerComponents {
    val ui: BouncerFrameSlab
    val renderer: BouncerStateRenderer
    val wishSource: BouncerWishSource
}
