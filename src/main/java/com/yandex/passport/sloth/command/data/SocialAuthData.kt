/*
 * Serializable social login request whose possibly null provider key fills socialConfiguration.
 */
package com.yandex.passport.sloth.command.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class SocialAuthData(
    @SerialName("provider") val socialConfiguration: String?,
)
