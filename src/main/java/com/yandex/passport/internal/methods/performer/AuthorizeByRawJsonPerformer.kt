/*
 * Logs in from a raw JSON account description for the given environment, tagged with the
 * ACCOUNTS_BACKUP analytics source, and returns the account as an AuthAccount.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.internal.account.AuthAccount
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.account.LoginController
import com.yandex.passport.internal.methods.ApiMethod

internal class AuthorizeByRawJsonPerformer(
    private val loginController: LoginController
) : MethodPerformer<AuthAccount, ApiMethod.AuthorizeByRawJsonMethod> {

    override fun perform(method: ApiMethod.AuthorizeByRawJsonMethod): Result<AuthAccount> {
        // LoginController.login is a plain call on the calling thread, and runCatching turns any
        // exception into a failure without remapping it.
        return runCatching {
            loginController.login(
                method.environment,
                method.rawJson,
                AnalyticsFromValue.ACCOUNTS_BACKUP
            ).toAuthAccount()
        }
    }
}
