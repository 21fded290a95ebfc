/*
 * Builds an OkHttp request whose URL is assembled step by step before build. Subclasses reuse the
 * two shared builders and override build to attach a body.
 */
package com.yandex.passport.common.network

import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.common.util.UserAgentProvider
import okhttp3.Request

open class BaseRequestBuilder(
    url: String
) {
    /**
     * The User-Agent header is set once, here, so it is present on every request this builder
     * produces.
     */
    protected val requestBuilder = Request.Builder()
        .header("User-Agent", UserAgentProvider.getUserAgent())

    protected val urlBuilder = CommonUrl(url).parseUrl()

    /**
     * Copies the accumulated URL into the request on each call, so segments and parameters added
     * earlier are included.
     */
    open fun build(): Request {
        requestBuilder.url(urlBuilder.build())
        return requestBuilder.build()
    }

    fun addHeaders(map: Map<String, String>) {
        map.forEach { (key, value) ->
            addQueryParameter(name = key, value = value)
        }
    }

    fun addPathSegment(path: String) {
        // Strips at most one leading slash: "/v1" becomes "v1", while "//v1" becomes "/v1".
        val segment = if (path.startsWith("/")) {
            path.substring(startIndex = 1)
        } else {
            path
        }
        urlBuilder.addPathSegment(pathSegment = segment)
    }

    /**
     * Null values are dropped silently rather than added as empty parameters.
     */
    fun addQueryParameter(name: String, value: String?) {
        if (value != null) urlBuilder.addQueryParameter(name = name, value = value)
    }

    fun addHeader(name: String, value: String?) {
        if (value != null) requestBuilder.header(name, value)
    }
}
