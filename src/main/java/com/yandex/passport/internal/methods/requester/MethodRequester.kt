/*
 * Adapts one method instance that is already built to MethodRequester2. Its params type is Unit,
 * and buildMethod returns that same instance on every call.
 */
package com.yandex.passport.internal.methods.requester

import com.yandex.passport.internal.methods.ApiMethod2

class MethodRequester<T, M : ApiMethod2<T>>(dispatcher: RequestDispatcher, method: M) :
    MethodRequester2<Unit, T, M>(dispatcher) {

    private val method: M = method

    override suspend fun buildMethod(params: Unit): M {
        return method
    }
}
