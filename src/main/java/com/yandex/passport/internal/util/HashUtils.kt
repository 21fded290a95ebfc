/*
 * Hashes a string's UTF-8 bytes with SHA-256 and encodes the 32-byte digest as URL-safe Base64
 * without padding or wraps, so each result has 43 characters.
 */
package com.yandex.passport.internal.util

import android.util.Base64
import java.security.MessageDigest

class HashUtils {
    fun sha256Base64(source: String): String {
        val messageDigest = MessageDigest.getInstance("SHA-256")
        return encodeBase64(messageDigest.digest(source.toByteArray(charset("utf8"))))
    }

    // URL-safe Base64 without padding and line wraps
    fun encodeBase64(byteArray: ByteArray): String {
        return Base64.encodeToString(byteArray, Base64.NO_PADDING or Base64.NO_WRAP or Base64.URL_SAFE)
    }

    private companion object
}
