package com.yandex.passport.internal.sso

import com.yandex.passport.internal.flags.CompositeFlagResolver
import com.yandex.passport.internal.flags.FeatureFlags
import com.yandex.passport.internal.properties.PassportProperties

/**
 * Responsible for checking SSO feature flag depending on overrides and backend settings.
 */
internal class SsoFlagResolver(
    private val properties: PassportProperties,
    private val flagRepository: CompositeFlagResolver
) {

    // An explicit override in the properties takes precedence over the backend flag.
    fun isSsoEnabled(): Boolean {

        // Any non-null override returns at once, so true yields false; only a null override
        // consults the backend flag.
        properties.ssoDisabled?.let { ssoDisabled ->
            return !ssoDisabled
        }

        return flagRepository.resolve(FeatureFlags.ssoEnabled)
    }
}
