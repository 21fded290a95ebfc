/*
 * Parses a decimal integer; null or text like "12a" gives the default.
 */
package com.yandex.passport.internal.flags

class IntFlag(key: String, defaultValue: Int) : Flag<Int>(key, defaultValue, FlagType.INT) {
    override fun parse(value: String?): Int = value?.toIntOrNull() ?: defaultValue
    override fun serialize(value: Int?): String? = value?.toString()
}
