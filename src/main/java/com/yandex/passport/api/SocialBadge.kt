/*
 * Maps a social configuration to its round icon and display name resources. Both functions handle
 * the same seven configurations. Any other value produces -1 instead of a resource id, and that -1
 * is passed on unchanged to DrawableResource.from or StringResource.
 */
package com.yandex.passport.api

import com.yandex.passport.R
import com.yandex.passport.common.resources.DrawableResource
import com.yandex.passport.common.resources.StringResource

/**
 * A new social configuration needs a branch here and in getSocialName, or it falls through to -1.
 */
fun SocialConfiguration.getSocialIcon() = DrawableResource.from(
    when(this) {
        SocialConfiguration.SOCIAL_FACEBOOK ->     R.drawable.passport_social_roundabout_fb
        SocialConfiguration.SOCIAL_GOOGLE ->       R.drawable.passport_social_roundabout_google
        SocialConfiguration.SOCIAL_MAILRU ->       R.drawable.passport_social_roundabout_mail
        SocialConfiguration.SOCIAL_ODNOKLASSNIKI ->R.drawable.passport_social_roundabout_ok
        SocialConfiguration.SOCIAL_TWITTER ->      R.drawable.passport_social_roundabout_twitter
        SocialConfiguration.SOCIAL_VKONTAKTE ->    R.drawable.passport_social_roundabout_vk
        SocialConfiguration.SOCIAL_ESIA ->         R.drawable.passport_social_roundabout_esia
        else -> -1
    }
)

/**
 * Wraps the id with the StringResource constructor, while getSocialIcon goes through
 * DrawableResource.from.
 */
fun SocialConfiguration.getSocialName(): StringResource = StringResource(
    when(this) {
        SocialConfiguration.SOCIAL_FACEBOOK ->     R.string.passport_am_social_fb
        SocialConfiguration.SOCIAL_GOOGLE ->       R.string.passport_am_social_google
        SocialConfiguration.SOCIAL_MAILRU ->       R.string.passport_am_social_mailru
        SocialConfiguration.SOCIAL_ODNOKLASSNIKI ->R.string.passport_am_social_ok
        SocialConfiguration.SOCIAL_TWITTER ->      R.string.passport_am_social_twitter
        SocialConfiguration.SOCIAL_VKONTAKTE ->    R.string.passport_am_social_vk
        SocialConfiguration.SOCIAL_ESIA ->         R.string.passport_am_social_esia
        else -> -1
    }
)
