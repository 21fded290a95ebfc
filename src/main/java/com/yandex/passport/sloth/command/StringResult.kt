/*
 * Wraps a string in a JSON object under the key value, so "x" serializes to {"value":"x"}.
 */
package com.yandex.passport.sloth.command

import json.putValue
import org.json.JSONObject

internal data class StringResult(private val data: String) : CommandResult {

    override fun serialize(): String {
        return JSONObject().apply {
            putValue("value", data)
        }.toString()
    }

}
