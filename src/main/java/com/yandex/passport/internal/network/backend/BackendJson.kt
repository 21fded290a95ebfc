/*
 * Shared JSON decoder for backend bodies that tolerates unknown keys and loose syntax.
 */
package com.yandex.passport.internal.network.backend

import kotlinx.serialization.json.Json

val backendJson = Json {
    ignoreUnknownKeys = true
    isLenient = true
}
