/*
 * Something that reports its bit flag as an int through flag().
 */
package com.yandex.passport.common.bitflag

interface BitFlag {
    fun flag(): Int
}
