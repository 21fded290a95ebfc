/*
 * Helpers for building flag masks, where bit(3) yields 8u.
 */
package com.yandex.passport.common.bitflag

public fun identity(base: Int): Int {
    return base
}

public fun bit(i: Int): UInt {
    return (1 shl i).toUInt()
}
