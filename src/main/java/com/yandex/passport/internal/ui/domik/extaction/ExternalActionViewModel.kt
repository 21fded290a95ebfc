/*
 * Signs a user in from a cookie and routes the outcome. authorizeByCookie raises the shared
 * loading flag, runs the cookie use case on the IO dispatcher, and then branches on its Result. On
 * success it reports an auth event and hands the router a result built from the account. On
 * failure it clears loading, maps the exception to an error code, publishes it and reports it.
 */
package com.yandex.passport.internal.ui.domik.extaction

import androidx.lifecycle.viewModelScope
import com.yandex.passport.api.ScenarioType
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.analytics.AnalyticsReporter
import com.yandex.passport.internal.analytics.AuthSuccessOtherEvent
import com.yandex.passport.internal.analytics.DomikStatefulReporter
import com.yandex.passport.internal.entities.Cookie
import com.yandex.passport.internal.ui.ErrorCode
import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.internal.ui.domik.DomikResult
import com.yandex.passport.internal.ui.domik.DomikRouter3
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel
import com.yandex.passport.internal.usecase.authorize.AuthByCookieUseCase
import kotlinx.coroutines.launch

class ExternalActionViewModel(
    private val authByCookieUseCase: AuthByCookieUseCase,
    private val eventReporter: AnalyticsReporter,
    private val domikRouter: DomikRouter3,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val statefulReporter: DomikStatefulReporter,
) : BaseDomikViewModel() {
    /**
     * A null authTrack sends no track id to the use case and passes null on to the router.
     */
    fun authorizeByCookie(authTrack: AuthTrack?, cookie: Cookie) {
        // Set before launching so loading shows for the whole IO call; the success branch leaves
        // it unchanged.
        loading.value = true
        viewModelScope.launch(coroutineDispatchers.io) {
            val result = authByCookieUseCase.execute(
                AuthByCookieUseCase.AuthByCookieParams(
                    cookie = cookie,
                    fromValue = AnalyticsFromValue.fromCookie(),
                    trackId = authTrack?.trackId,
                )
            )
            result.onSuccess { masterAccount: MasterAccount ->
                statefulReporter.reportEvent(AuthSuccessOtherEvent.authSuccess)
                // The result is always tagged PASSWORD, with null as its second argument.
                domikRouter.onAuthTrackWithResult(
                    authTrack,
                    DomikResult.createResultFromAccount(
                        masterAccount,
                        null,
                        ScenarioType.PASSWORD
                    ),
                )
            }
            result.onFailure { e ->
                loading.value = false
                // errorMapper is inherited from BaseDomikViewModel.
                val errorCode: ErrorCode = errorMapper.exceptionToErrorCode(e)
                errors.value = errorCode
                eventReporter.reportEventError(errorCode)
            }
        }
    }
}
