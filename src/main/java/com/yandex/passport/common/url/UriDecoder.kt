/*
 * Percent-decodes in one pass: hex escapes collect in a byte buffer, and flush turns them into
 * text with the charset when a literal character, a bad escape or the end arrives. Consecutive
 * escapes therefore decode together, so an escaped multi-byte character comes out whole instead of
 * byte by byte.
 */
package com.yandex.passport.common.url

import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.charset.CharacterCodingException
import java.nio.charset.Charset
import java.nio.charset.CodingErrorAction

/**
 * Decodes %XX escapes (and '+' as a space when asked). Malformed input throws
 * IllegalArgumentException when throwOnFailure is set; otherwise it becomes U+FFFD.
 */
object UriDecoder {

    fun decode(s: String, convertPlus: Boolean, charset: Charset, throwOnFailure: Boolean): String {
        val builder = StringBuilder(s.length)
        val bytes = ByteArrayOutputStream()
        var i = 0
        while (i < s.length) {
            val c = s[i]
            if (c == '%') {
                var ok = false
                if (i + 2 < s.length) {
                    val hi = Character.digit(s[i + 1], 16)
                    val lo = Character.digit(s[i + 2], 16)
                    if (hi >= 0 && lo >= 0) {
                        // Gives 0 to 255; %4A yields 4 * 16 + 10 = 74.
                        bytes.write(hi * 16 + lo)
                        i += 3
                        ok = true
                    }
                }
                if (!ok) {
                    if (throwOnFailure) throw IllegalArgumentException("Invalid % sequence at $i: $s")
                    // Pending bytes are flushed first so the output keeps the input's order.
                    flush(bytes, builder, charset, throwOnFailure)
                    builder.append('\ufffd')
                    i++
                }
                continue
            }
            flush(bytes, builder, charset, throwOnFailure)
            builder.append(if (convertPlus && c == '+') ' ' else c)
            i++
        }
        flush(bytes, builder, charset, throwOnFailure)
        return builder.toString()
    }

    private fun flush(bytes: ByteArrayOutputStream, builder: StringBuilder, charset: Charset, throwOnFailure: Boolean) {
        if (bytes.size() == 0) return
        // REPORT makes decode throw CharacterCodingException, rethrown below as
        // IllegalArgumentException; REPLACE substitutes the charset's replacement instead.
        val action = if (throwOnFailure) CodingErrorAction.REPORT else CodingErrorAction.REPLACE
        val decoder = charset.newDecoder().onMalformedInput(action).onUnmappableCharacter(action)
        try {
            builder.append(decoder.decode(ByteBuffer.wrap(bytes.toByteArray())))
        } catch (e: CharacterCodingException) {
            throw IllegalArgumentException("Invalid encoded sequence", e)
        }
        // Reset so the same bytes are not decoded again at the next flush.
        bytes.reset()
    }
}
