/*
 * Returns the receiver unchanged, and because it is inline no call is emitted.
 */
package com.yandex.passport.api

inline fun Long.identity(): Long {
    return this
}
