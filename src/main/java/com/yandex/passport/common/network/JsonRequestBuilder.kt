package com.yandex.passport.common.network

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody

/**
 * Builds a JSON POST request whose body text comes from a provider.
 */
class JsonRequestBuilder(
    url: String,
    private val bodyProvider: () -> String
) : BaseRequestBuilder(url) {

    private val contentType = "application/json; charset=utf-8"
    private val mediaType = contentType.toMediaType()

    override fun build(): Request {
        requestBuilder.url(urlBuilder.build())
            .post(createBody())
            .addHeader("content-type", contentType)
        return requestBuilder.build()
    }

    private fun createBody(): RequestBody {
        // The provider is called only when build runs, so its text reflects state at build time.
        // Each build call calls it again.
        return RequestBody.create(mediaType, bodyProvider())
    }
}
