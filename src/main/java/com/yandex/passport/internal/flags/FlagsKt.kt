/*
 * Helpers that read social-login and registration flags through a composite resolver.
 */
package com.yandex.passport.internal.flags

import com.yandex.passport.api.SocialProvider
import com.yandex.passport.internal.SocialConfiguration

/**
 * Only VK, Facebook and Google are controlled by flags. Every other provider is always allowed.
 */
fun CompositeFlagResolver.isSocialLoginEnabled(socialConfiguration: SocialConfiguration) = when (socialConfiguration.toProvider()) {
    SocialProvider.VKONTAKTE -> resolve(FeatureFlags2.vkontakte)
    SocialProvider.FACEBOOK -> resolve(FeatureFlags2.facebook)
    SocialProvider.GOOGLE -> resolve(FeatureFlags2.google)
    else -> true
}

fun CompositeFlagResolver.isSuperLiteRegistrationEnabled() = resolve(FeatureFlags2.superLiteRegistration)

fun CompositeFlagResolver.isSuperLiteRegistrationFromPhoneEnabled() = resolve(FeatureFlags2.superLiteRegistrationFromPhone)
