/*
 * Suspending operations that invalidate, check or revoke a given master token.
 */
package com.yandex.passport.internal.network.backend

interface MasterTokenBackend {

    suspend fun invalidateToken(masterToken: String)

    suspend fun isTokenValid(masterToken: String): Boolean

    suspend fun revokeToken(masterToken: String)
}
