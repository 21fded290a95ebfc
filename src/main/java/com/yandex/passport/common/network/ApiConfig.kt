/*
 * Holds a name plus one Json instance that skips unknown keys and accepts lenient input.
 */
package com.yandex.passport.common.network

import kotlinx.serialization.json.Json

open class ApiConfig private constructor(
    val name: String,
) {
    val json: Json = Json {
        ignoreUnknownKeys = true
        isLenient = true
    }
}
