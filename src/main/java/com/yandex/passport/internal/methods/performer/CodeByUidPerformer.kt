/*
 * Obtains an auth code for a stored account. It finds the account by uid, chooses client
 * credentials from the method and exchanges the master token for a code. AccountsUpdater then
 * reacts to the outcome before the response becomes an AuthCode, so the updater sees the raw
 * request result, success or failure, before it is converted. The request goes through
 * CoroutineUtils.runBlocking so perform can return synchronously.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.common.util.CoroutineUtils
import com.yandex.passport.internal.core.accounts.AccountsUpdater
import com.yandex.passport.internal.core.accounts.BootstrapAccounts
import com.yandex.passport.internal.credentials.Credentials
import com.yandex.passport.internal.entities.AuthCode
import com.yandex.passport.internal.methods.ApiMethod2
import com.yandex.passport.internal.network.backend.requests.GetCodeByMasterTokenRequest
import com.yandex.passport.internal.properties.PassportProperties
import com.yandex.passport.internal.report.reporters.ReportAction

internal class CodeByUidPerformer internal constructor(
    private val accountsRetriever: BootstrapAccounts,
    private val accountsUpdater: AccountsUpdater,
    private val getCodeByMasterTokenRequest: GetCodeByMasterTokenRequest,
    private val properties: PassportProperties
) : MethodPerformer<AuthCode, ApiMethod2.GetCodeByUidMethod> {

    override fun perform(method: ApiMethod2.GetCodeByUidMethod): Result<AuthCode> {
        val uid = method.uid
        val environment = uid.environment
        val credentials = method.credentialProvider

        // An unknown uid fails at once with AccountNotFoundException, before any network request
        // or updater call.
        val masterAccount = accountsRetriever.accounts.findAccount(uid)
            ?: return Result.failure(AccountNotFoundException(uid))

        val resultCatching = CoroutineUtils.runBlocking {
            val masterToken = masterAccount.masterToken
            // Unspecified falls back to the configured client credentials for the uid's
            // environment. Empty sends no client credentials, and ProvidedCredentials uses those
            // supplied by the caller.
            val clientCredentials = when (credentials) {
                Credentials.Unspecified -> properties.getClientCredentials(environment)
                Credentials.Empty -> null
                is Credentials.ProvidedCredentials -> credentials.clientCredentials
            }

            getCodeByMasterTokenRequest.execute(
                GetCodeByMasterTokenRequest.Params(
                    environment = environment,
                    masterToken = masterToken,
                    clientCredentials = clientCredentials
                )
            )
        }

        // Lets the account state react to the request outcome (e.g. an invalid master token)
        accountsUpdater.processResult(
            masterAccount,
            resultCatching,
            ReportAction.GET_CODE_BY_UID_PERFORMER
        )

        // On success the response's code and expiry are copied into an AuthCode tagged with the
        // uid's environment. Failures are returned unchanged, without going through any exception
        // mapper.
        return resultCatching.fold(
            onSuccess = { response ->
                Result.success(
                    AuthCode(
                        environment = environment,
                        code = response.code,
                        expiresIn = response.expiresIn
                    )
                )
            },
            onFailure = {
                Result.failure(it)
            }
        )
    }
}
