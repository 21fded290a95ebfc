/*
 * Flag holding a list of strings, encoded as a JSON array.
 */
package com.yandex.passport.internal.flags

import org.json.JSONArray

class JsonArrayFlag(key: String, defaultValue: List<String>) : Flag<List<String>>(key, defaultValue, FlagType.JSON_ARRAY) {
    override fun parse(value: String?): List<String> {
        if (value == null) {
            return defaultValue
        }
        try {
            val jsonArray = JSONArray(value)
            // optString turns non-string elements into text, so [1,"a"] parses to ["1","a"].
            return (0 until jsonArray.length()).map { jsonArray.optString(it) }
        } catch (ex: Exception) {
            // Malformed JSON falls back to the default instead of throwing.
            return defaultValue
        }
    }

    override fun serialize(value: List<String>?): String? {
        return value?.let {
            return JSONArray(it).toString()
        }
    }

}
