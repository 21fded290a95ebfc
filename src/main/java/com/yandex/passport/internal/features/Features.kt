/*
 * Gathers the injected feature objects into one holder. Eight of them go into a private list, and
 * only sloth, advanced logout and delete account are exposed publicly.
 */
package com.yandex.passport.internal.features

import com.yandex.passport.internal.flags.FeatureFlagResolver

internal class Features(
    private val featureFlagResolver: FeatureFlagResolver,
    sloth: SlothFeature,
    private val challenge: FamilyChallengeFeature,
    private val childrenInfo: UnloggedChildrenFeature,
    private val dearDiary: MetricaLoggingFeature,
    advancedLogout: AdvancedLogoutFeature,
    private val reporting: ReportingFeature,
    deleteAccountFeature: DeleteAccountFeature,
    private val megaUserInfoFeature: MegaUserInfoFeature
) {

    /**
     * Holds every injected feature in constructor order, but not the FeatureFlagResolver, which is
     * kept as a separate private field.
     */
    private val features: List<Feature> = listOf(
        sloth,
        challenge,
        childrenInfo,
        dearDiary,
        advancedLogout,
        reporting,
        deleteAccountFeature,
        megaUserInfoFeature
    )

    /**
     * These public properties hold the same instances passed to the constructor and placed in
     * features, so callers and the list share one object per feature.
     */
    val slothFeature: SlothFeature = sloth
    val advancedLogout: AdvancedLogoutFeature = advancedLogout
    val deleteAccount: DeleteAccountFeature = deleteAccountFeature
}
