/*
 * Base for the interaction classes: it gives each one a one-shot error stream, a loading flag and
 * a cancellation group that collects the tokens of started background tasks.
 */
package com.yandex.passport.internal.interaction

import androidx.lifecycle.MutableLiveData
import com.yandex.passport.internal.ui.ErrorCode
import com.yandex.passport.internal.ui.util.NonNullLiveData
import com.yandex.passport.internal.ui.util.SingleEventLiveData
import com.yandex.passport.legacy.async.CancellationGroup
import com.yandex.passport.legacy.async.CancellationToken

abstract class BaseInteraction {
    private val canceller = CancellationGroup()
    val errorData = SingleEventLiveData<ErrorCode>()
    /**
     * Starts as false so observers get a value before any task posts one.
     */
    val isLoading: MutableLiveData<Boolean> = NonNullLiveData.of(false)

    // Keeps track of running background tasks so that cancel() can stop them all.
    protected fun addCanceller(canceller: CancellationToken): CancellationToken {
        this.canceller.add(canceller)
        return canceller
    }

    /**
     * Cancels every token added through addCanceller.
     */
    fun cancel() {
        canceller.cancelAll()
    }
}
