package com.yandex.passport.internal.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Jwt token.
 *
 * @param value the token value.
 * @param expiresIn the token lifetime.
 */
@Parcelize
data class JwtToken(
    val value: String,
    private val expiresIn: Long
) : Parcelable {
    /**
     * An empty companion lets extension functions be declared on JwtToken.Companion.
     */
    companion object
}
