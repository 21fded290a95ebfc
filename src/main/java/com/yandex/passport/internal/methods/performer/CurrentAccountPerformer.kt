/*
 * Returns the current account, if there is one, as an AuthAccount, and logs the call at debug
 * level when logging is enabled.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.internal.account.AuthAccount
import com.yandex.passport.internal.account.CurrentAccountHolder
import com.yandex.passport.internal.methods.ApiMethod2
import logging.LogLevel
import logging.Logger

internal class CurrentAccountPerformer(
    private val currentAccountManager: CurrentAccountHolder
) : MethodPerformer<AuthAccount?, ApiMethod2.GetCurrentAccountMethod> {

    override fun perform(method: ApiMethod2.GetCurrentAccountMethod): Result<AuthAccount?> = runCatching {
        if (Logger.isEnabled()) {
            Logger.log(LogLevel.DEBUG, null, "getCurrentAccount")
        }
        // Having no current account gives a successful Result holding null rather than a failure;
        // runCatching catches exceptions thrown here.
        currentAccountManager.fetchCurrentAccount()?.toAuthAccount()
    }
}
