/*
 * Base type for typed flags: a string key, a default, and a type tag. Subclasses convert between
 * stored strings and typed values.
 */
package com.yandex.passport.internal.flags

sealed class Flag<T : Any>(
    val key: String,
    val defaultValue: T,
    val type: FlagType
) {

    /**
     * A null result lets resolvers treat the flag as unresolved.
     */
    abstract fun parse(value: String?): T?

    abstract fun serialize(value: T?): String?

    enum class FlagType {
        BOOLEAN,
        INT,
        STRING,
        ENUM,
        JSON_ARRAY,
        TITLE,
    }
}
