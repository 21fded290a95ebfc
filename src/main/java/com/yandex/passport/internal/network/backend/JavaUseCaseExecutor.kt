package com.yandex.passport.internal.network.backend

import com.yandex.passport.common.network.ResponseError
import kotlinx.coroutines.runBlocking
import usecase.UseCase

/**
 * Blocking bridges that run a use case with runBlocking on the calling thread and unwrap its
 * Result, returning the value or rethrowing the failure's exception.
 */
object JavaUseCaseExecutor {
    fun <TParams, TResponse, TErrorResponse : ResponseError, TResult> executeBackendUseCase(
        useCase: BackendRequestUseCase<TParams, TResponse, TErrorResponse, TResult>, params: TParams,
    ): TResult = runBlocking {
        useCase.invoke(params).getOrThrow()
    }

    fun <TParams, TResult> executeUseCase(
        useCase: UseCase<TParams, TResult>, params: TParams,
    ): TResult = runBlocking {
        useCase.invoke(params).getOrThrow()
    }
}
