/*
 * Gates the sloth feature on three checks: FeatureFlags.featureSloth resolved by the base class,
 * the Badges master flag, and a non-test environment. isEnabledFor then adds the login properties'
 * canShowWebAm check on top.
 */
package com.yandex.passport.internal.features

import com.yandex.passport.internal.flags.BooleanFlag
import com.yandex.passport.internal.flags.CompositeFlagResolver
import com.yandex.passport.internal.flags.FeatureFlags
import com.yandex.passport.internal.flags.FeatureFlags2
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.properties.canShowWebAm
import com.yandex.passport.internal.util.EnvironmentUtils

internal class SlothFeature(
    private val flagRepository: CompositeFlagResolver
) : Feature(flagRepository) {

    private val flag: BooleanFlag = FeatureFlags.featureSloth

    override fun flag(): BooleanFlag = flag

    /**
     * Additionally requires [FeatureFlags2.Badges.masterFlag] to be on and a non-test environment.
     */
    override fun isEnabled() = super.isEnabled() && isSlothFlagOn

    private val description: String = "MVI-based replacement for webAM (tech)"

    override val isHardcoded: Boolean
        get() = true

    /**
     * Short-circuits, so canShowWebAm is read only once isEnabled is true. In a test environment,
     * for example, the result is false whatever the flags or properties say.
     */
    fun isEnabledFor(loginProperties: LoginProperties) = isEnabled() && loginProperties.canShowWebAm

    /**
     * Recomputed on every read, so flag and environment changes show on the next call, and
     * isProduction is checked only if the master flag resolves true.
     */
    private val isSlothFlagOn: Boolean
        get() = flagRepository.resolve(FeatureFlags2.Badges.masterFlag) && isProduction

    private val isProduction: Boolean
        get() = !EnvironmentUtils.isTestEnvironment
}
