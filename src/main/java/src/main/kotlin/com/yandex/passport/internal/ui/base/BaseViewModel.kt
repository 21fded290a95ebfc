/*
 * Base view model that merges loading and error signals from registered interactions and from
 * direct calls into two observable streams, and cancels pending work when cleared. Loading is
 * reference-counted, so the public flag stays true until every started operation has reported
 * false. Interactions have to go through register so their errors and loading feed these streams
 * and onCleared cancels them.
 */
package com.yandex.passport.internal.ui.base

import android.os.Bundle
import androidx.lifecycle.ViewModel
import com.yandex.passport.internal.interaction.BaseInteraction
import com.yandex.passport.internal.ui.ErrorCode
import com.yandex.passport.internal.ui.util.NonNullLiveData
import com.yandex.passport.internal.ui.util.SingleEventLiveData
import com.yandex.passport.legacy.async.CancellationGroup
import com.yandex.passport.legacy.async.CancellationToken
import com.yandex.passport.legacy.async.KeyedCancellations

internal open class BaseViewModel : ViewModel() {

    private var loadingCount = 0
    private val errorEvents = SingleEventLiveData<ErrorCode>()
    private val loadingState = NonNullLiveData.of(false)
    private val cancellers = CancellationGroup()
    private val requestCancellers = KeyedCancellations()
    private val interactions = mutableListOf<BaseInteraction>()
    val errors: SingleEventLiveData<ErrorCode> get() = errorEvents
    val loading: NonNullLiveData<Boolean> get() = loadingState

    override fun onCleared() {
        super.onCleared()
        cancellers.cancelAll()
        interactions.forEach { it.cancel() }
    }

    /**
     * Example: two interactions report true (count 2), one reports false (count 1), and loading
     * stays true; a false at count zero leaves it at zero instead of going negative.
     */
    fun setLoading(loading: Boolean) {
        if (loading) {
            loadingCount += 1
        } else {
            if (loadingCount > 0) {
                loadingCount -= 1
            }
        }
        // postValue lets this be called from any thread.
        loadingState.postValue(loadingCount > 0)
    }

    fun <T : BaseInteraction> register(interaction: T): T {
        interactions.add(interaction)
        // observeForever needs no lifecycle owner, and this class never removes these observers;
        // onCleared only cancels the interactions themselves.
        interaction.errors.observeForever { errorEvents.value = it }
        interaction.isLoading.observeForever { setLoading(it) }
        return interaction
    }

    fun addCanceller(cancellationToken: CancellationToken) {
        cancellers.add(cancellationToken)
    }

    fun addRequestCanceller(requestCode: Int, cancellationToken: CancellationToken) {
        requestCancellers.replace(requestCode, cancellationToken)
    }

    fun postError(errorCode: ErrorCode) {
        errorEvents.postValue(errorCode)
    }

    open fun saveState(outState: Bundle) = Unit

    open fun restoreState(savedState: Bundle?) = Unit
}
