/*
 * Holds auth SDK screen state, namely one-shot loading, result and dismiss events, plus a list of
 * error code strings.
 */
package com.yandex.passport.internal.ui.authsdk

import androidx.lifecycle.ViewModel
import com.yandex.passport.internal.ui.ErrorCode
import com.yandex.passport.internal.ui.util.SingleEventLiveData

class AuthSdkViewModel : ViewModel() {
    val loading = SingleEventLiveData<Boolean>()
    val pendingResult = SingleEventLiveData<AuthSdkResult>()
    val dismissRequest = SingleEventLiveData<Boolean>()

    private val errors = mutableListOf<String>()

    /**
     * Replaces the whole stored list, and an empty input clears it.
     */
    fun setErrors(list: List<String>) {
        errors.clear()
        errors.addAll(list)
    }

    fun addError(error: ErrorCode) {
        errors.add(error.errorCode)
    }

    /**
     * Returns a copy, so callers cannot change the stored errors.
     */
    fun getErrors(): ArrayList<String> {
        return ArrayList(errors)
    }
}
