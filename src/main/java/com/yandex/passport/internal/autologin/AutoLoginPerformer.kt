/*
 * Picks a master account for auto login and returns it as an AuthAccount. perform wraps
 * loginWithProperties, which loads the bootstrap accounts, narrows the master accounts with the
 * caller's filter and passes them with the requested mode to the use case inside a blocking
 * coroutine. The reporter records the empty and opened outcomes. Failures in the resulting Result
 * go through the exception mapper before getOrThrow rethrows them.
 */
package com.yandex.passport.internal.autologin

import com.yandex.passport.api.exception.MessageException
import com.yandex.passport.common.util.CoroutineUtils
import com.yandex.passport.internal.account.AuthAccount
import com.yandex.passport.internal.core.accounts.BootstrapAccounts
import com.yandex.passport.internal.methods.ApiMethod2
import com.yandex.passport.internal.methods.performer.MethodPerformer
import com.yandex.passport.internal.methods.performer.error.ExceptionMapper
import com.yandex.passport.internal.properties.AutoLoginProperties
import com.yandex.passport.internal.report.reporters.AuthModeReporter

/**
 * Performer which implements AutoLogin logic.
 */
internal class AutoLoginPerformer(
    private val autoLoginUseCase: AutoLoginUseCase,
    private val accountsRetriever: BootstrapAccounts,
    private val autoLoginReporter: AuthModeReporter,
    private val perfromerErrorMapper: ExceptionMapper,
) : MethodPerformer<AuthAccount, ApiMethod2.TryAutoLoginMethod> {

    override fun perform(method: ApiMethod2.TryAutoLoginMethod): Result<AuthAccount> {
        // Any exception from the blocking login, including a mapped one, becomes a failed Result
        // instead of escaping the performer.
        return runCatching { loginWithProperties(method.properties) }
    }

    @Throws(MessageException::class)
    fun loginWithProperties(properties: AutoLoginProperties): AuthAccount {
        return CoroutineUtils.runBlocking {
            // Only master accounts are candidates, and the filter can reduce them to none.
            val filteredAccounts = properties.filter.filterAccounts(accountsRetriever.getAccounts().getMasterAccounts())
            if (filteredAccounts.isEmpty()) {
                // Reported before throwing, so the empty case is recorded even though login
                // aborts.
                autoLoginReporter.reportModeEmpty()

                throw MessageException("Accounts for auto login with provided filter not found")
            }

            autoLoginUseCase.execute(AutoLoginUseCase.Params(properties.mode, filteredAccounts))
        }.map {
            // A missing account is reported as is, without going through the error mapper
            if (it == null) {
                throw MessageException(
                    "Failed perform autologin: autologin in founded accounts is disabled or can't get token"
                )
            }
            // Reported only after the use case returned a non-null account.
            autoLoginReporter.reportModeOpened(properties.mode)
            it.toAuthAccount()
        }.recoverCatching {
            // recoverCatching catches the mapper's throw, so the mapped exception becomes the
            // failure that getOrThrow rethrows.
            throw perfromerErrorMapper.mapException(it)
        }.getOrThrow()
    }
}
