/*
 * Holds URL overrides keyed by client origin and environment, and hands each one out only after it
 * has been normalized and validated.
 */
package com.yandex.passport.internal.network

import com.yandex.passport.api.ActionLabels
import com.yandex.passport.api.ClientOrigin
import com.yandex.passport.api.Environment
import com.yandex.passport.common.url.CommonUrl

class UrlOverrides(private val overrides: Map<Pair<ClientOrigin, Environment>, String>) : ActionLabels {

    override fun getLabels(): Map<Pair<ClientOrigin, Environment>, String> {
        return overrides
    }

    fun getUrl(spec: Pair<ClientOrigin, Environment>): String? {
        // Returns null both for a key with no override and for an override that fails sanitizing.
        return getLabels()[spec]?.let { Factory.sanitize(it) }
    }

    companion object Factory {
        fun create(passportUrlOverride: ActionLabels): UrlOverrides {
            return UrlOverrides(passportUrlOverride.getLabels())
        }

        /**
         * Drops blank strings, adds a default scheme, and keeps the result only if CommonUrl
         * accepts it as a valid URL.
         */
        private fun sanitize(overriddenUrl: String): String? =
            overriddenUrl.takeIf { it.isNotBlank() }?.let { addDefaultScheme(it) }?.let { CommonUrl.of(CommonUrl.validated(it)) }
                ?.takeIf { CommonUrl.isValidUrl(it.urlString) }?.urlString

        private fun addDefaultScheme(overriddenUrl: String): String =
            if (!overriddenUrl.contains("://")) "https://$overriddenUrl" else overriddenUrl
    }
}
