/*
 * Builds the data for a change-password screen for one account on the default dispatcher. It looks
 * up the account by uid, picks the frontend client for that account's environment, and builds an
 * auth URI that targets the password URL with a TLD derived from the current UI language. The
 * result pairs that URI with the frontend's close-webview URL and the environment.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.internal.common.LanguageDomainResolver
import com.yandex.passport.internal.core.accounts.BootstrapAccounts
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.helper.PersonProfileHelper
import com.yandex.passport.internal.network.client.EnvironmentClientMap
import com.yandex.passport.internal.properties.AuthProperties
import com.yandex.passport.internal.ui.suspicious.ChangePasswordData
import usecase.CoroutineUseCase

class GetSuspiciousUrlUseCase(
    coroutineDispatchers: com.yandex.passport.common.coroutine.CoroutineDispatchers,
    private val accountsRetriever: BootstrapAccounts,
    private val clientChooser: EnvironmentClientMap,
    private val uiLanguageProvider: com.yandex.passport.common.ui.lang.UiLanguageProvider,
    private val tldResolver: LanguageDomainResolver,
    private val personProfileHelper: PersonProfileHelper,
) :
    CoroutineUseCase<GetSuspiciousUrlUseCase.Params, Result<ChangePasswordData>>(coroutineDispatchers.default) {
    override suspend fun execute(params: Params): Result<ChangePasswordData> {
        // A missing account is returned as a failed Result instead of a thrown exception.
        val account = accountsRetriever.retrieve().findAccount(params.uid)
            ?: return Result.failure(Exception("Account with uid ${params.uid} not found"))
        val environment = account.uid.environment
        val urls = clientChooser.getFrontendClient(environment)
        val locale = uiLanguageProvider.getUiLanguage()
        // The auth properties carry the account uid, the password page as the target URL and the
        // TLD for the UI locale.
        val passwordUri = personProfileHelper.buildAuthUri(
            AuthProperties.AuthPropertiesBuilder()
                .setUid(account.uid)
                .setTargetUrl(urls.passwordUrl())
                .setTld(tldResolver.getDomainForLocale(locale))
                .build()
        )

        // Only the construction of ChangePasswordData is wrapped, so exceptions from the account
        // lookup or URI building propagate as throws rather than as a failed Result.
        return runCatching {
            ChangePasswordData(
                changePasswordUrl = passwordUri.toString(),
                closeUrl = urls.closeWebViewUrl(),
                environment = environment
            )
        }
    }

    data class Params(
        val uid: Uid
    )
}
