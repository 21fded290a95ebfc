/*
 * Builds an OkHttp request from parameters and may suspend while doing so.
 */
package com.yandex.passport.internal.network.backend

interface SuspendRequest<in T> {
    suspend operator fun invoke(params: T): okhttp3.Request
}
