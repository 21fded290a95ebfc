/*
 * Holds what one child-account row shows: name, login, avatar URL and Plus flag, plus the account
 * and login properties sent when it is chosen.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout.items

import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.ui.bouncer.model.BouncerAccount

data class ChildInfoAccount(
    val childAccount: BouncerAccount.ChildAccount,
    val loginProperties: LoginProperties,
    val primaryDisplayName: String,
    val displayLogin: String,
    val avatarUrl: CommonUrl?,
    val hasPlus: Boolean
)
