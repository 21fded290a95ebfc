/*
 * Retries a credential login for auto-login and exposes the outcome as observable state. retry
 * marks loading, runs loginWithCredentials in the view model's coroutine scope, then posts the uid
 * on success, or on failure reports the error message and updates whether the error counts as
 * temporary; loading is cleared after either branch.
 */
package com.yandex.passport.internal.ui.autologin

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.yandex.passport.internal.account.LoginController
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.analytics.AnalyticsReporter
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.entities.UserCredentials
import com.yandex.passport.internal.ui.base.BaseViewModel
import com.yandex.passport.internal.ui.util.SingleEventLiveData
import java.io.IOException
import kotlinx.coroutines.launch
import org.json.JSONException

internal class AutoLoginRetryViewModel(
    private val loginController: LoginController,
    private val userCredentials: UserCredentials,
    isErrorTemporary: Boolean,
    private val eventReporter: AnalyticsReporter
) : BaseViewModel() {

    /**
     * Starts from the constructor flag and is replaced on every failed retry by the exception-type
     * check.
     */
    val isErrorTemporary = MutableLiveData(isErrorTemporary)
    /**
     * Single-event data, so an observer receives each uid once.
     */
    val loginResult = SingleEventLiveData<Uid>()

    fun retry() {
        // Set synchronously before the coroutine starts; the result callbacks run before loading
        // is posted back to false.
        loading.value = true
        viewModelScope.launch {
            loginController.loginWithCredentials(userCredentials, null, AnalyticsFromValue.autoLoginRetry(), null, null)
                .onSuccess { loginResult.postValue(it.uid) }
                .onFailure {
                    it.message?.let { errorCode -> eventReporter.reportErrorCodeEvent(errorCode) }
                    // Only JSON or I/O exceptions count as temporary; any other failure posts
                    // false.
                    isErrorTemporary.postValue(it is JSONException || it is IOException)
                }
            loading.postValue(false)
        }
    }
}
