/*
 * Builds a scope name by joining each ancestor's value with dots, recursively: parent "a" and
 * child "b" give "a.b".
 */
package com.yandex.passport.internal.report

internal abstract class ReportScope(private val parent: ReportScope? = null, private val value: String) {
    override fun toString(): String {
        return if (parent != null) {
            "${parent.toString()}.$value"
        } else {
            value
        }
    }
}
