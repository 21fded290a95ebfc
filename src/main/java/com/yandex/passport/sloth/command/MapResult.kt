/*
 * Serializes its map as JSONObject text; for example, a single entry "a" to 1 gives {"a":1}.
 */
package com.yandex.passport.sloth.command

import org.json.JSONObject

internal data class MapResult(private val data: Map<String, Any?>) : CommandResult {

    override fun serialize(): String {
        return data.let(::JSONObject).toString()
    }

}
