/*
 * Masks a string by keeping its first half and replacing the rest with stars, so the length is
 * preserved; null stays null.
 */
package com.yandex.passport.internal.util

object StringMasker {
    @JvmStatic
    fun mask(string: String?): String? {
        if (string == null) {
            return null
        }

        val result = StringBuilder().apply {
            append(string.substring(0, string.length / 2))
            // Inside apply, length is the builder's, so this adds one star per dropped character:
            // "abcde" keeps "ab" and gets three stars.
            for (i in 0 until string.length - length) {
                append('*')
            }
        }
        return result.toString()
    }
}
