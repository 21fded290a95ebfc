/*
 * Builds a signed-in change-password link for a stored account in the background. It finds the
 * master account by uid and picks the frontend client for that account's environment. It then asks
 * the profile helper for an auth URI that returns to the password page, with the domain suffix
 * taken from the current locale. The URI, the close-webview URL and the environment go to
 * onSuccess. A missing account is posted to errorData, while build failures go to onError.
 */
package com.yandex.passport.internal.interaction

import com.yandex.passport.internal.LocaleProvider
import com.yandex.passport.internal.core.accounts.BootstrapAccounts
import com.yandex.passport.internal.helper.PersonProfileHelper
import com.yandex.passport.internal.network.client.EnvironmentClientMap
import com.yandex.passport.internal.properties.AuthProperties
import com.yandex.passport.internal.ui.ErrorCode
import com.yandex.passport.internal.ui.ErrorMapper
import com.yandex.passport.internal.ui.suspicious.ChangePasswordData
import com.yandex.passport.legacy.async.Task

class ChangePasswordInteraction(
    private val accountsRetriever: BootstrapAccounts,
    private val clientChooser: EnvironmentClientMap,
    private val contextUtils: LocaleProvider,
    private val personProfileHelper: PersonProfileHelper,
    private val onSuccess: (ChangePasswordData) -> Unit,
    private val onError: (ErrorCode) -> Unit
) : BaseInteraction() {

    fun requestChangePasswordUrl(uid: Long) {
        addCanceller(
            Task.runInBackground {
                loadChangePasswordUrl(
                    uid
                )
            })
    }

    private fun loadChangePasswordUrl(uid: Long) {
        // A missing account posts the code "account.not_found" and returns before any client is
        // chosen or the URI is built.
        val masterAccount = accountsRetriever.accounts.findByUid(uid) ?: run {
            errorData.postValue(ErrorCode("account.not_found", Exception("Account with uid $uid not found")))
            isLoading.postValue(false)
            return
        }
        val environment = masterAccount.uid.environment
        val urlBuilder = clientChooser.getFrontendClient(environment)
        val locale = contextUtils.locale
        try {
            val uri = personProfileHelper.buildAuthUri(
                AuthProperties.AuthPropertiesBuilder()
                    .setUid(masterAccount.uid)
                    .setReturnUrl(urlBuilder.passwordUrl)
                    .setTld(urlBuilder.localeTld(locale))
                    .build()
            )
            onSuccess(
                ChangePasswordData(
                    uri.toString(),
                    urlBuilder.closeWebViewUrl,
                    environment
                )
            )
        } catch (e: Exception) {
            // Build failures are mapped with a new ErrorMapper and passed to the onError callback,
            // not to errorData.
            onError(ErrorMapper().exceptionToErrorCode(e))
            isLoading.postValue(false)
        }
    }
}
