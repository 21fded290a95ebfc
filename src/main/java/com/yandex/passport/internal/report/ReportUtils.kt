/*
 * Report formatting helpers: formatList wraps each string in double quotes and joins them with
 * commas inside brackets; hashString digests the UTF-8 bytes and renders them as lowercase hex.
 */
package com.yandex.passport.internal.report

import java.security.MessageDigest

internal object ReportUtils {

    fun formatList(list: List<String>): String {
        return joinQuoted(list)
    }

    fun hashString(str: String, algorithm: String): String {
        return digest(str, algorithm)
    }

    @Suppress("MagicNumber")
    private fun formatByte(b: Byte): String {
        return "%02x".format(b)
    }

    /**
     * For example, a list of a and b yields ["a", "b"], and an empty list yields [].
     */
    private fun joinQuoted(list: List<String>): String {
        return list.joinToString(", ", prefix = "[", postfix = "]") {
            "\"${it}\""
        }
    }

    @Suppress("ArrayPrimitive")
    private fun digest(str: String, algorithm: String): String {
        val instance = MessageDigest.getInstance(algorithm)
        val bytes = instance.digest(str.toByteArray(Charsets.UTF_8))
        // Each byte gives two hex digits, negatives as unsigned (-1 is ff), so a SHA-256 digest
        // yields 64 characters.
        return bytes.joinToString("") { formatByte(it) }
    }

}
