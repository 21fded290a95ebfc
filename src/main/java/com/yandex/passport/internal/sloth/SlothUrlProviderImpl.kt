/*
 * Implements the sloth UrlProvider by turning each URL request into parameters for the matching
 * use case and returning that use case's Result unchanged. Each method converts the sloth-side Uid
 * with toUid before the call, and getUserMenuUrl also converts the Environment with
 * toInternalEnvironment. Failures reach the caller only inside the Result, since nothing here
 * catches or maps them. The class keeps no state of its own besides the five injected use cases.
 */
package com.yandex.passport.internal.sloth

import com.yandex.passport.common.account.Environment
import com.yandex.passport.common.account.Uid
import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.internal.usecase.AuthQrUseCase
import com.yandex.passport.internal.usecase.GetAuthorizationUrlUseCase
import com.yandex.passport.internal.usecase.GetUserMenuUrlUseCase
import com.yandex.passport.internal.usecase.LoadAccountsUseCaseFactory
import com.yandex.passport.internal.usecase.ShowAuthCodeUseCase
import com.yandex.passport.sloth.data.AuthAction
import com.yandex.passport.sloth.dependencies.UrlProvider
import java.util.Locale

class SlothUrlProviderImpl(
    private val getAuthorizationUrlUseCase: GetAuthorizationUrlUseCase,
    private val authQrRetryingUseCase: AuthQrUseCase.Config,
    private val showAuthCodeRetryingUseCase: ShowAuthCodeUseCase.ShowAuthCodeRetryPolicy,
    private val scopeUrlUseCase: LoadAccountsUseCaseFactory,
    private val userMenuUrlUseCase: GetUserMenuUrlUseCase.UserMenuUrlRetryPolicy,
) : UrlProvider {

    /**
     * Builds the user-menu URL for the given environment and passes returnUrl through as it is.
     */
    override suspend fun getUserMenuUrl(
        environment: Environment,
        returnUrl: String,
    ): Result<CommonUrl> =
        userMenuUrlUseCase.run(
            GetUserMenuUrlUseCase.Params(
                environment = environment.toInternalEnvironment(),
                returnUrl = returnUrl
            )
        )

    /**
     * Sends the QR URL and the converted uid to the QR auth use case and returns its result.
     */
    override suspend fun getAuthQrUrl(url: String, uid: Uid): Result<CommonUrl> = authQrRetryingUseCase.run(
        AuthQrUseCase.Params(
            url = url,
            uid = uid.toUid()
        )
    )

    /**
     * Copies the five fields of the AuthSdk action into the use case parameters one to one,
     * converting only the selected uid.
     */
    override suspend fun getAuthSdkUrl(
        variant: AuthAction.AuthSdkAction,
    ): Result<CommonUrl> = scopeUrlUseCase.run(
        LoadAccountsUseCaseFactory.Params(
            selectUid = variant.selectedUid.toUid(),
            clientId = variant.clientId,
            responseType = variant.responseType,
            forceConfirm = variant.forceConfirm,
            callerAppId = variant.callerAppId,
        )
    )

    /**
     * Follows the same steps as getAuthQrUrl but goes through the auth-code retry policy.
     */
    override suspend fun getAuthCodeUrl(
        url: String,
        uid: Uid,
    ): Result<CommonUrl> =
        showAuthCodeRetryingUseCase.run(
            ShowAuthCodeUseCase.Params(
                url = url,
                uid = uid.toUid()
            )
        )

    /**
     * Passes the locale and return URL through, together with the converted uid.
     */
    override suspend fun getAuthorizationUrl(
        uid: Uid,
        locale: Locale,
        returnUrl: String,
    ): Result<CommonUrl> =
        getAuthorizationUrlUseCase.run(
            GetAuthorizationUrlUseCase.Params(
                uid = uid.toUid(),
                locale = locale,
                returnUrl = returnUrl,
            )
        )
}
