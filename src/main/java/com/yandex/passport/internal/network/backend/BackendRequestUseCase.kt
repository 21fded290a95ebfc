/*
 * Runs one backend call as a chain of Result steps. A subclass-built SuspendRequest turns params
 * into an OkHttp request, and the injected request use case executes it. The response transformer
 * then parses it into an ApiResult, which is reported, and the result transformer turns it into
 * the final value. Any exception at any step makes the whole Result a failure and skips the later
 * steps.
 */
package com.yandex.passport.internal.network.backend

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.ResponseError
import com.yandex.passport.internal.report.reporters.ResultReporter
import logging.LogLevel
import logging.Logger
import usecase.UseCase

/**
 * Stages:
 * 1. Make request
 * 2. Execute request
 * 3. Transform data to APIResult model
 * 4. Report data
 * 5. Convert APIResult model to exception or to result
 */
abstract class BackendRequestUseCase<TParams, TResponse, TErrorResponse : ResponseError, TResult>(
    private val coroutineDispatchers: CoroutineDispatchers,
    private val backendReporter: ResultReporter,
    private val okHttpRequestUseCase: UseCase<okhttp3.Request, okhttp3.Response>,
    private val responseTransformer: ResponseTransformer<TResponse, TErrorResponse>,
    private val resultTransformer: ResultTransformer<TParams, TResponse, TErrorResponse, TResult>,
) : UseCase<TParams, Result<TResult>>(coroutineDispatchers.io) {

    /**
     * Called afresh on every execution.
     */
    protected abstract fun createRequest(): SuspendRequest<TParams>

    override suspend fun execute(params: TParams): Result<TResult> = doExecute(params)

    protected suspend fun doExecute(params: TParams): Result<TResult> {
        return runCatching {
            if (Logger.isEnabled()) Logger.log(LogLevel.DEBUG, null, "transforming $params")
            createRequest().invoke(params)
        }.mapCatching { request: okhttp3.Request ->
            okHttpRequestUseCase.invoke(request).getOrThrow()
        }
            .mapCatching { response ->
                if (Logger.isEnabled()) Logger.log(LogLevel.DEBUG, null, "transforming $response")
                // Reporting happens only after parsing succeeds, so a failed read or decode is
                // never reported.
                val apiResult = responseTransformer.transform(response)
                backendReporter.reportNetworkResult(apiResult)
                apiResult
            }
            .mapCatching { apiResult ->
                if (Logger.isEnabled()) Logger.log(LogLevel.DEBUG, null, "transforming $apiResult")
                // Receives the original params as well, so the final value may depend on them. An
                // exception thrown here, for example for a backend error, becomes the returned
                // failure.
                resultTransformer.transform(params, apiResult)
            }.also {
                if (Logger.isEnabled()) Logger.log(LogLevel.DEBUG, null, "Result is $it")
            }
    }
}
