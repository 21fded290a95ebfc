package com.yandex.passport.internal

import com.yandex.passport.api.Environment

/**
 * Same as createForId with no login hint.
 */
fun Environment.toSocialConfiguration(): SocialConfiguration {
    return SocialConfiguration.Companion.createForId(this)
}
