/*
 * Small String helpers; each returns a new value and leaves the receiver unchanged.
 */
package com.yandex.passport.common.util

import java.util.regex.Pattern

/**
 * Splits on pattern and drops pieces that aren't integers, e.g. "1.2.x" split on dots gives [1,
 * 2].
 */
fun String.extractIntegers(pattern: Pattern): List<Int> {
    val values = split(pattern)
    return values.mapNotNull { it.toIntOrNull() }
}

fun String?.orEmpty(): String {
    return this ?: ""
}

fun String?.nullIfEmpty(): String? {
    return if (this.isNullOrEmpty()) null else this
}

fun String.stripNonAscii(): String {
    return replace("[^\\x00-\\x7F]".toRegex(), "")
}
