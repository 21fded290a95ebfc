/*
 * Extension that builds a preset through createForId, without a login hint.
 */
package com.yandex.passport.internal

import com.yandex.passport.api.PassportSocialConfiguration

fun PassportSocialConfiguration.toSocialConfiguration(): SocialConfiguration {
    return SocialConfiguration.Companion.createForId(this)
}
