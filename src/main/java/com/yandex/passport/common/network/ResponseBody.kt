package com.yandex.passport.common.network

import java.io.IOException
import okhttp3.Response

/**
 * Reads the body as a string and closes the response. A missing body throws IOException.
 */
fun Response.readBody(): String =
    use { response -> response.body?.string() } ?: throw IOException(
        "empty response body"
    )
