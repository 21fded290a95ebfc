/*
 * Signs a user in by exchanging a web cookie for an account, running the use case in a coroutine
 * in the view model scope. On success the account goes to a single-event live data; on failure the
 * error becomes a code that is posted and reported. The base class loading flag is raised first
 * and set back to false only on the failure path.
 */
package com.yandex.passport.internal.ui.tv

import androidx.lifecycle.viewModelScope
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.analytics.AnalyticsReporter
import com.yandex.passport.internal.entities.Cookie
import com.yandex.passport.internal.ui.ErrorMapper
import com.yandex.passport.internal.ui.base.BaseViewModel
import com.yandex.passport.internal.ui.domik.UpgradeStatus
import com.yandex.passport.internal.ui.util.SingleEventLiveData
import com.yandex.passport.internal.usecase.authorize.AuthByCookieUseCase
import kotlinx.coroutines.launch

class AuthInWebViewViewModel(
    private val authByCookieUseCase: AuthByCookieUseCase,
    private val eventReporter: AnalyticsReporter,
) : BaseViewModel() {

    val errors = ErrorMapper()

    val accountLiveData = SingleEventLiveData<MasterAccount>()

    fun authorizeByCookie(upgradeStatus: UpgradeStatus?, cookie: Cookie) {
        loading.postValue(true)
        viewModelScope.launch {
            // The track id comes from upgradeStatus when one is given, else null. exceptionOrNull
            // is non-null only for a failed Result, so the block below runs only on error.
            authByCookieUseCase.execute(
                AuthByCookieUseCase.AuthByCookieParams(
                    cookie = cookie,
                    fromValue = AnalyticsFromValue.DEFAULT.get(),
                    authTrackId = upgradeStatus?.trackId
                )
            ).onSuccess(accountLiveData::postValue)
                .exceptionOrNull()?.let {
                    loading.postValue(false)
                    // The error is mapped once, and the same code goes both to observers and to
                    // analytics.
                    val errorCode = errors.exceptionToErrorCode(it)
                    errorCodeEvent.postValue(errorCode)
                    eventReporter.reportEventError(errorCode)
                }
        }
    }
}
