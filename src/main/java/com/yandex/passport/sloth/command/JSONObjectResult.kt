/*
 * Wraps an org.json object as a command result that serializes to its toString text.
 */
package com.yandex.passport.sloth.command

import org.json.JSONObject

data class JSONObjectResult(val data: JSONObject) : CommandResult {
    override fun serialize(): String = data.toString()
}
