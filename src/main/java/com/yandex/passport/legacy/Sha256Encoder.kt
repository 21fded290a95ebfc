/*
 * Hashes a string with SHA-256 over its UTF-8 bytes and returns the digest as URL-safe Base64
 * without padding or line breaks.
 */
package com.yandex.passport.legacy

import android.util.Base64
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object Sha256Encoder {
    private const val DIGEST_ALGORITHM = "SHA-256"
    private const val CHARSET_NAME = "utf8"

    @JvmStatic
    fun hashToBase64(source: String): String = try {
        val md = MessageDigest.getInstance(DIGEST_ALGORITHM)

        val data: ByteArray = md.digest(source.toByteArray(Charset.forName(CHARSET_NAME)))

        toBase64(data)
    } catch (e: UnsupportedEncodingException) {
        throw RuntimeException(e)
    } catch (e: NoSuchAlgorithmException) {
        throw RuntimeException(e)
    }

    /**
     * A 32-byte SHA-256 digest gives 43 characters here, one fewer than padded Base64.
     */
    fun toBase64(byteArray: ByteArray): String = Base64.encodeToString(
        byteArray,
        Base64.NO_WRAP or Base64.NO_PADDING or Base64.URL_SAFE
    )
}
