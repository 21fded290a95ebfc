/*
 * Holds the success result of a cookie-based web login: the account, its uid, the derived login
 * action and an optional additional action response.
 */
package com.yandex.passport.sloth

import com.yandex.passport.common.account.AccountsProvider
import com.yandex.passport.common.account.Uid
import com.yandex.passport.sloth.data.LoginActionType

data class SlothLoginResult(
    val account: AccountsProvider,
    val uid: Uid,
    val loginAction: LoginActionType,
    val additionalActionResponse: String?,
) : SlothResult
