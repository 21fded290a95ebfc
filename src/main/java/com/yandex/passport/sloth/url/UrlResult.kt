/*
 * Holds the results UrlProcessor returns for one navigation. The singleton objects compare by
 * identity, while the three classes carrying data override equals, hashCode and toString by hand.
 * URL fields are compared with CommonUrl.equalsString, hashed with CommonUrl.hashOf and printed
 * with CommonUrl.describe. hashCode therefore stays consistent with equals only while equalsString
 * and hashOf agree.
 */
package com.yandex.passport.sloth.url

import com.yandex.passport.common.url.CommonUrl

sealed class UrlResult {

    /**
     * Разрешённый для загрузки url
     */
    object Allowed : UrlResult()

    /**
     * url является командой на редирект
     */
    class RedirectUrlCommand(
        val url: String,
    ) : UrlResult() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RedirectUrlCommand) return false

            // Equality depends on url alone, through CommonUrl.equalsString rather than plain
            // string equality.
            if (!CommonUrl.equalsString(url, other.url)) return false

            return true
        }

        override fun hashCode(): Int {
            var result = CommonUrl.hashOf(url)
            return result
        }

        override fun toString(): String {
            return "RedirectUrlCommand(url=${CommonUrl.describe(url)})"
        }
    }

    /**
     * Ошибочный/запрещённый для загрузки url
     */
    object Blocked : UrlResult()

    /**
     * Игнорируемый url
     */
    object Ignored : UrlResult()

    /**
     * Пользователь отменил работу окна на стороне авторизации
     */
    object Cancelled : UrlResult()

    /**
     * Завершить окно с ошибкой
     */
    class ShowErrorAndClose(val error: String?) : UrlResult() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ShowErrorAndClose) return false

            // A null error equals only another null error, and hashCode maps null to 0.
            if (error != other.error) return false

            return true
        }

        override fun hashCode(): Int {
            var result = error?.hashCode() ?: 0
            return result
        }

        override fun toString(): String {
            return "ShowErrorAndClose(error=${error})"
        }
    }

    /**
     * url является внешним
     */
    class ExternalUrl(
        val url: String,
        val cancel: Boolean,
    ) : UrlResult() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ExternalUrl) return false

            // Both url and cancel must match, so EXTERNAL and EXTERNAL_AND_CANCEL results for the
            // same URL are not equal.
            if (!CommonUrl.equalsString(url, other.url)) return false
            if (cancel != other.cancel) return false

            return true
        }

        override fun hashCode(): Int {
            var result = CommonUrl.hashOf(url)
            // Adds cancel as 0 or 1 after multiplying by 31. Two results for the same URL that
            // differ only in cancel therefore have hashes one apart.
            result = 31 * result + (if (cancel) 1 else 0)
            return result
        }

        override fun toString(): String {
            return "ExternalUrl(url=${CommonUrl.describe(url)}, cancel=$cancel)"
        }
    }

}
