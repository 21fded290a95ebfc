/*
 * Builds CommandResult values from an empty JSONObject, from a JSONObject filled by a receiver
 * block, or from key-value pairs, where a repeated key keeps its last value.
 */
package com.yandex.passport.sloth.command

import org.json.JSONObject

internal fun emptyResult(): CommandResult {
    return JsonObjectResult(JSONObject())
}

internal inline fun buildResult(init: JSONObject.() -> Unit): JsonObjectResult {
    return JsonObjectResult(JSONObject().apply(init))
}

internal fun ofPairs(vararg pairs: Pair<String, Any?>): MapResult {
    return MapResult(pairs.toMap())
}
