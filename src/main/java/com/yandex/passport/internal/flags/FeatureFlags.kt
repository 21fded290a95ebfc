/*
 * Declares seven boolean flags, all with a default of true. Unless a resolver supplies "0" or a
 * forced-off key, each resolves to enabled.
 */
package com.yandex.passport.internal.flags

internal object FeatureFlags {
    val featureSloth = BooleanFlag("feature_sloth", true)

    val challengeOnAccountChange = BooleanFlag("challenge_on_account_change", true)

    val turnImaginaryChildrenOn = BooleanFlag("turn_imaginary_children_on", true)

    val dearDiary = BooleanFlag("dear_diary", true)

    val advancedLogout = BooleanFlag("advanced_logout", true)

    val deleteAccount = BooleanFlag("delete_account", true)

    val superMegaInfoEnabled = BooleanFlag("super_mega_info_enabled", true)
}
