/*
 * A fixed result whose serialized form is the JSON text {"status":"ok"}, built anew on each call.
 */
package com.yandex.passport.sloth.command

import json.putValue
import org.json.JSONObject

internal object OkResult : CommandResult {

    override fun serialize(): String {
        return JSONObject().apply {
            putValue("status", "ok")
        }.toString()
    }

}
