/*
 * Relays the accept dialog's choice as one-shot events, with accept and cancel each posting true
 * to its own live data.
 */
package com.yandex.passport.internal.ui.authbytrack.acceptdialog

import com.yandex.passport.internal.ui.base.BaseViewModel
import com.yandex.passport.internal.ui.util.SingleEventLiveData

class AcceptViewModel : BaseViewModel() {
    val acceptClicked = SingleEventLiveData<Boolean>()
    val cancelClicked = SingleEventLiveData<Boolean>()

    fun accept() {
        acceptClicked.postValue(true)
    }

    fun cancel() {
        cancelClicked.postValue(true)
    }
}
