/*
 * Extension helpers on login settings: a check for showing web AM, and a conversion from
 * PassportProperties.
 */
package com.yandex.passport.internal.properties

import com.yandex.passport.api.AccountType
import com.yandex.passport.api.PassportProperties

/**
 * True only if the source is not both supported and web-AM-authorized, no defaultAccount is set,
 * flags are neither blocked nor locked, and the filter accepts neither phonish type. For example,
 * a set defaultAccount alone makes it false.
 */
fun LoginProperties.canShowWebAm(): Boolean {
    return !(isSupportedSource(source)
        && isAuthorizedWebAm
        ) && defaultAccount == null && !flags.isBlocked && !flags.isLocked && !filter.accepts(
        AccountType.PHONISH,
        AccountType.MUSIC_PHONISH
    )
}

fun PassportProperties.toLoginProperties(): LoginProperties {
    return LoginProperties.fromProperties(this)
}
