package com.yandex.passport.common.url

import android.net.Uri
import java.net.MalformedURLException
import java.net.URISyntaxException
import java.net.URL
import java.nio.charset.StandardCharsets
import kotlinx.serialization.Serializable
import logging.LogLevel
import logging.Logger
import okhttp3.HttpUrl

@Serializable(with = CommonUrlSerializer::class)
@JvmInline
public value class CommonUrl(
    public val urlString: String
) {

    @Throws(MalformedURLException::class, URISyntaxException::class)
    public fun validateUrl() {
        // URL rejects an unknown protocol, and toURI rejects characters that URI syntax forbids.
        URL(urlString).toURI()
    }

    public fun isValidUrl(): Boolean {
        return try {
            validateUrl()
            true
        } catch (e: Exception) {
            false
        }
    }

    public fun parseUrl(): HttpUrl.Builder = HttpUrl.Builder().apply {
        host(getUserInfo())
        val port = getPort()
        // getPort returns -1 when there is no port or it fails to parse, so the port is set only
        // when positive.
        if (port > 0) {
            port(port)
        }
        scheme(getScheme())
    }

    public fun parseUri(): Uri {
        return Uri.parse(urlString)
    }

    public fun parseFragmentParams(expectedKeys: Set<String>): Map<String, String> {
        val map = mutableMapOf<String, String>()
        val fragment = parseUri().fragment
        fragment?.split("&")?.forEach {
            // With limit 2, a value may contain '=': "b=x=y" gives b to "x=y". Values are not
            // decoded, and a repeated key keeps the last value.
            val pair = it.split('=', limit = 2)
            if (pair.first() in expectedKeys) map[pair.first()] = pair[1]
        }
        return map
    }

    public fun getFragmentParam(key: String): String? {
        return parseFragmentParams(setOf(key))[key]
    }

    public fun getQueryParam(key: String): String? {
        val uri = parseUri()
        return uri.getQueryParameter(key)
    }

    public fun getBooleanParam(key: String?, defaultValue: Boolean): Boolean {
        return parseUri().getBooleanQueryParameter(key, defaultValue)
    }

    public fun removeQueryParam(key: String): CommonUrl {
        val uri = parseUri()
        // Names come once each in first-occurrence order with their first value, so repeated
        // parameters collapse to one.
        val queryParams = uri.queryParameterNames
        val builder = uri.buildUpon()
            .clearQuery()
        for (paramName in queryParams) {
            if (paramName != key) {
                builder.appendQueryParameter(paramName, uri.getQueryParameter(paramName))
            }
        }
        val result = builder.build()
        return fromUri(result)
    }

    public fun appendParams(vararg params: Pair<String, String>): CommonUrl {
        val builder = parseUri().buildUpon()
        // This appends and never replaces, so an existing parameter with the same key stays.
        for (param in params) builder.appendQueryParameter(param.first, param.second)
        val result = builder.build()
        return fromUri(result)
    }

    public fun getUserInfo(): String {
        return extractUserInfo()
    }

    public fun getPort(): Int {
        return extractPort()
    }

    public fun getScheme(): String {
        return extractScheme()
    }

    public fun getPath(): String? {
        return extractPath()
    }

    /**
     * Extract scheme from the URI. The scheme is defined as everything up to
     * but excluding the first colon character. This method performs no
     * validation on the returned scheme - it simply looks for the leading
     * substring before a colon.
     *
     * @return the extracted scheme
     */
    private fun extractScheme(): String {
        val ind = indexOfScheme()
        return if (ind == -1) "" else urlString.substring(0, ind)
    }

    private fun indexOfScheme() = urlString.indexOf(':')

    /**
     * Extract authority from the URI.
     *
     * @return the extracted authority, or an empty string if there is none
     */
    public fun extractAuthority(): String {
        // With no colon the start is -1, so "//host/x" still gives "host". With no "//" after the
        // colon the result is "".
        return extractHost(urlString, urlString.indexOf(':')) ?: ""
    }

    /**
     * Extract the decoded part of the authority that follows the user info
     * and precedes the port.
     *
     * @return the extracted value, or an empty string if there is no authority
     */
    private fun extractUserInfo(): String {
        val authority = extractAuthority()

        if (authority.isEmpty()) {
            return ""
        }

        // This returns the text between the last '@' and the port colon: "user@host:8080" gives
        // "host". With no '@' the slice starts at 0.
        val userInfoIndex = authority.lastIndexOf('@')
        val portIndex: Int = findPortSeparator(authority)

        var userInfo: String
        if (portIndex == -1) {
            userInfo = authority.substring(userInfoIndex + 1)
        } else {
            userInfo = authority.substring(userInfoIndex + 1, portIndex)
        }
        // Decoding happens after slicing, so an encoded '@' or ':' cannot move the cut points.
        userInfo = UriDecoder.decode(userInfo, false, StandardCharsets.UTF_8, false)

        return userInfo
    }

    /**
     * Extract the authority that follows "//" after the scheme separator.
     *
     * @param start Index of the scheme separator.
     *
     * @return the extracted authority; null if the URI has no "//" part
     */
    private fun extractHost(uriString: String, start: Int): String? {
        var start = start
        val uriLength = uriString.length
        if (uriLength > start + 2 && uriString[start + 1] == '/' && uriString[start + 2] == '/') {
            var i: Int
            var c: Char

            start += 3
            i = start
            while (i < uriLength) {
                c = uriString[i]
                // A backslash also ends the authority.
                if (c == '/' || c == '\\' || c == '?' || c == '#') {
                    break
                }
                i++
            }
            return uriString.substring(start, i)
        }
        return null
    }

    /**
     * Returns the index of the colon that separates the port in the authority.
     *
     * @return index of port separator, or -1 if there is none.
     */
    private fun findPortSeparator(authority: String?): Int {
        if (authority == null) return -1
        var index = authority.length - 1
        while (index >= 0) {
            val c = authority[index]
            // Only digits may follow the colon. "host:80" gives 4, "[::1]" gives -1 because of
            // ']', and "host:" gives the colon index.
            if (':' == c) return index
            if (c < '0' || c > '9') return -1
            index--
        }
        return -1
    }

    /**
     * Extract the port from the URI.
     *
     * @return the extracted port; -1 if there is no port or it could not be parsed.
     */
    private fun extractPort(): Int {
        val authority: String = extractAuthority()
        val portIndex: Int = findPortSeparator(authority)
        if (portIndex == -1) {
            return -1
        }
        val portString = Uri.decode(authority.substring(portIndex + 1))
        return try  {
            // An empty or non-numeric port logs a warning and yields -1.
            Integer.parseInt(portString)
        } catch (nfe: NumberFormatException) {
            if (Logger.isEnabled()) {
                Logger.log(LogLevel.WARN, null, "Error parsing port string: $portString", nfe)
            }
            -1
        }
    }

    private fun extractPath(): String? {
        val ssi = indexOfScheme()
        if (ssi > -1) {
            // A colon not followed by '/' (e.g. "mailto:x") is opaque and has no path.
            if (ssi + 1 == urlString.length || urlString[ssi + 1] != '/') {
                return null
            }
        }
        return extractPathAt(urlString, ssi)
    }

    private fun extractPathAt(uriString: String, start: Int): String {
        var start = start
        val uriLength = uriString.length
        if (uriLength > start + 2 && uriString[start + 1] == '/' && uriString[start + 2] == '/') {
            var i: Int
            var c: Char

            start += 3
            i = start
            while (i < uriLength) {
                c = uriString[i]
                // A query or fragment before any slash in the authority means an empty path.
                if (c == '?' || c == '#') {
                    return ""
                }
                if (c == '/' || c == '\\') {
                    break
                }
                i++
            }
            start = i
        } else {
            // This skips the colon, or moves from -1 to 0 when there is no scheme.
            start++
        }
        var i: Int = start
        while (i < uriLength) {
            val c = uriString[i]
            if (c == '?' || c == '#') {
                break
            }
            i++
        }
        return uriString.substring(start, i)
    }

    public fun toJavaUrl(): URL {
        return URL(urlString)
    }

    public companion object {

        public fun fromUri(uri: Uri): CommonUrl {
            return CommonUrl(uri.toString())
        }
    }
}
