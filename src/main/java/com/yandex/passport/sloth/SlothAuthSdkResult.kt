/*
 * The SlothResult carrying an access token, its type and expiry.
 */
package com.yandex.passport.sloth

data class SlothAuthSdkResult(
    val accessToken: String,
    val tokenType: String,
    val expiresIn: Long,
) : SlothResult
