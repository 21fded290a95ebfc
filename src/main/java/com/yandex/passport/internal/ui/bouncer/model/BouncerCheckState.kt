/*
 * Enumerates the states a bouncer check can be in.
 */
package com.yandex.passport.internal.ui.bouncer.model

internal enum class BouncerCheckState {
    UNKNOWN,
    REQUIRED,
    PASSED,
    DENIED,
    NOT_NEEDED
}
