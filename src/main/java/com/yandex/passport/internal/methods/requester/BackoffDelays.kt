/*
 * Holds five increasing backoff delays, the first of them zero, visible only within this module.
 */
package com.yandex.passport.internal.methods.requester

internal val delays = intArrayOf(0, 100, 1000, 5000, 10000)
