/*
 * Declares a single predicate telling whether a URL string counts as a Eula URL.
 */
package com.yandex.passport.sloth.dependencies

internal interface EulaUrlChecker {
    fun isEulaUrl(url: String): Boolean
}
