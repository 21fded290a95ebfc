/*
 * Backend error codes, matched by kotlinx.serialization against the string in each SerialName
 * rather than the constant's name.
 */
package com.yandex.passport.common.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class BackendError {
    @SerialName("captcha.required")
    CAPTCHA_REQUIRED,

    @SerialName("invalid_grant")
    INVALID_GRANT,

    @SerialName("node.unknown_error")
    NODE_UNKNOWN_ERROR,

    @SerialName("oauth_token.invalid")
    OAUTH_TOKEN_INVALID,

    @SerialName("otp.empty")
    OTD_EMPTY,

    @SerialName("phone.confirmed")
    PHONE_NUMBER_ALREADY_CONFIRMED_ERROR,

    @SerialName("rfc_otp.invalid")
    RFC_OTD_INVALID,

    @SerialName("track_id.invalid")
    TRACK_ID_INVALID,

    /**
     * Distinct from TRACK_ID_INVALID: this constant maps to track.invalid, that one to
     * track_id.invalid.
     */
    @SerialName("track.invalid")
    TRACK_ID_INVALID_ERROR1,

    @SerialName("track.not_found")
    TRACK_NOT_FOUND,

    @SerialName("track.unknown_error")
    TRACK_UNKNOWN_ERROR,

    @SerialName("yandex_token.invalid")
    YANDEX_TOKEN_INVALID,
}
