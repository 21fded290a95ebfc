/*
 * Formats a map entry as key, hyphen, value, so the entry a→b gives "a-b". Because it is a
 * function type, it can be passed as a joinToString transform.
 */
package com.yandex.passport.internal.report.diary

internal object EntryFormatter : ((Map.Entry<String, String>) -> CharSequence) {
    override fun invoke(entry: Map.Entry<String, String>): CharSequence = "${entry.key}-${entry.value}"
}
