/*
 * Declares a token type that exposes its raw string and the shared passport properties.
 */
package com.yandex.passport.api.limited

import com.yandex.passport.api.PassportProperties

interface LimitedAccessToken : PassportProperties {
    val token: String
}
