/*
 * Backs the mega user info feature with FeatureFlags.superMegaInfoEnabled. Its description names
 * the combined requests (userInfo, childInfo, upgradeStatus), and the base class resolves the flag
 * for isEnabled.
 */
package com.yandex.passport.internal.features

import com.yandex.passport.internal.flags.BooleanFlag
import com.yandex.passport.internal.flags.CompositeFlagResolver
import com.yandex.passport.internal.flags.FeatureFlags

internal class MegaUserInfoFeature(flagRepository: CompositeFlagResolver) : Feature(flagRepository) {
    private val flag: BooleanFlag = FeatureFlags.superMegaInfoEnabled

    override fun flag(): BooleanFlag = flag

    private val description: String = "Combining requests: userInfo, childInfo, upgradeStatus"

    /**
     * True routes isEnabled through the repository's resolve, not its storage.
     */
    override val isHardcoded: Boolean
        get() = true
}
