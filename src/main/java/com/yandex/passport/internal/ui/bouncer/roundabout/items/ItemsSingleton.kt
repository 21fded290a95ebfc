/*
 * Declares an empty object with no members in this package.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout.items

object ItemsSingleton
