package com.yandex.passport.internal.methods.requester

import com.yandex.passport.internal.methods.ApiMethod2

/**
 * Requests an api method through [RequestDispatcher].
 *
 * @param P param object used to configure methods.
 * @param T result type of the method.
 */
abstract class MethodRequester<in P, T, M : ApiMethod2<T>>(
    private val dispatcher: RequestDispatcher
) {

    /**
     * Subclasses turn the caller's params into a concrete method; building happens before
     * dispatch, so an exception thrown here reaches the caller directly instead of becoming a
     * failed Result.
     */
    abstract suspend fun buildMethod(params: P): M

    /**
     * Builds a fresh method on every call and hands it to the dispatcher, whose Result is returned
     * unchanged.
     */
    suspend fun requestMethod(params: P): Result<T> {
        val method: M = buildMethod(params)
        return dispatcher.dispatch(method)
    }
}
