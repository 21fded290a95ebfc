/*
 * Adds observable error and loading state to a use case: subclasses push mapped error codes into
 * errors and hold a LoadingScope open around work so loading reads true.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.internal.ui.ErrorCode
import com.yandex.passport.internal.ui.ErrorMapper
import java.io.Closeable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import usecase.UseCase

abstract class BaseStatefulUseCase<TParams, TResult>(
    dispatcher: CoroutineDispatcher
) : UseCase<TParams, TResult>(dispatcher) {

    val errors: SharedFlow<ErrorCode> get() = mutableErrors
    val loading: StateFlow<Boolean> get() = mutableLoading

    protected suspend fun ErrorMapper.emitError(throwable: Throwable) {
        // With no replay or buffer, emit suspends until current collectors take the code, and the
        // code is dropped when none collect.
        mutableErrors.emit(exceptionToErrorCode(throwable))
    }

    /** Keeps [loading] set to true while open. */
    protected inner class LoadingScope : Closeable {
        init {
            mutableLoading.value = true
        }

        override fun close() {
            // Scopes don't count: closing any one clears loading even while others stay open.
            mutableLoading.value = false
        }
    }

    protected val mutableErrors = MutableSharedFlow<ErrorCode>()
    protected val mutableLoading = MutableStateFlow(false)
}
