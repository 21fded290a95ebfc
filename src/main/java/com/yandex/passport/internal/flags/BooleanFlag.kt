/*
 * Boolean flag stored as "0" or "1"; any other string, including "true" or null, parses to the
 * default value.
 */
package com.yandex.passport.internal.flags

class BooleanFlag(key: String, defaultValue: Boolean) : Flag<Boolean>(key, defaultValue, FlagType.BOOLEAN) {

    override fun parse(value: String?): Boolean = when (value) {
        "0" -> false
        "1" -> true
        else -> defaultValue
    }

    override fun serialize(value: Boolean?): String? = when (value) {
        null -> null
        true -> "1"
        false -> "0"
    }
}
