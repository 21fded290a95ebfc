/*
 * Stores an enum constant as an index into values; with three values "2" gives values[2], while
 * "3" or "x" gives the default.
 */
package com.yandex.passport.internal.flags

class EnumFlag<T : Enum<T>>(key: String, defaultValue: T, val values: Array<T>) :
    Flag<T>(key, defaultValue, FlagType.ENUM) {

    override fun parse(value: String?): T? = value?.toIntOrNull()?.takeIf { it in values.indices }?.let { values[it] } ?: defaultValue
    /**
     * This writes the ordinal, so it only round-trips when values lists the constants in ordinal
     * order.
     */
    override fun serialize(value: T?): String? = value?.ordinal?.toString()
}
