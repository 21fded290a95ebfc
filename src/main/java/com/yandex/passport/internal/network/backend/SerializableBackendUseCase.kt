/*
 * Specializes BackendRequestUseCase for calls whose parsed response is already the final result
 * and whose errors use DefaultErrorResponse. Subclasses still supply createRequest, and the
 * constructors only fill in the transformers.
 */
package com.yandex.passport.internal.network.backend

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.ResponseError.DefaultErrorResponse
import com.yandex.passport.internal.report.reporters.ResultReporter
import usecase.UseCase

/**
 * @see BackendRequestUseCase
 */
abstract class SerializableBackendUseCase<TParams, TResult>
/**
 * When resultTransformer is omitted, the default one returns Ok responses as they are and throws
 * the first backend error.
 */
constructor(
    coroutineDispatchers: CoroutineDispatchers,
    backendReporter: ResultReporter,
    okHttpRequestUseCase: UseCase<okhttp3.Request, okhttp3.Response>,
    responseTransformer: ResponseTransformer<TResult, DefaultErrorResponse>,
    resultTransformer: ResultTransformer<TParams, TResult, DefaultErrorResponse, TResult>
    = ResultTransformer.createDefault(),
) : BackendRequestUseCase<TParams, TResult, DefaultErrorResponse, TResult>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    responseTransformer,
    resultTransformer,
) {
    /**
     * Builds the response transformer from a serializer, with DefaultErrorResponse for errors, and
     * leaves the result transformer at its default.
     */
    constructor(
        coroutineDispatchers: CoroutineDispatchers,
        backendReporter: ResultReporter,
        okHttpRequestUseCase: UseCase<okhttp3.Request, okhttp3.Response>,
        responseSerializer: kotlinx.serialization.KSerializer<TResult>,
    ) : this(
        coroutineDispatchers,
        backendReporter,
        okHttpRequestUseCase,
        ResponseTransformer.createWithErrors(
            responseSerializer = responseSerializer,
            errorDataSerializer = DefaultErrorResponse.serializer(),
        ),
    )
}
