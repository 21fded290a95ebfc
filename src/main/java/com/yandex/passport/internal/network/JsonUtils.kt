package com.yandex.passport.internal.network

import org.json.JSONObject

/**
 * A string of only whitespace is returned as is; only empty becomes null.
 */
object JsonUtils {

    /**
     * Returns the string mapped to [key], or null if there is no such mapping,
     * the mapped value is JSON null, or the string is empty.
     */
    @JvmStatic
    fun JSONObject.optNonBlankString(key: String): String? =
        if (!has(key) || isNull(key)) null else getString(key)?.takeIf { it.isNotEmpty() }
}
