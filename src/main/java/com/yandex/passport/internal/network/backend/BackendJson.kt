package com.yandex.passport.internal.network.backend

import qe.Json

/**
 * Shared by every SerializerResponseTransformer to decode response bodies.
 */
val backendJson = Json {
    f(true)
    d(true)
}
