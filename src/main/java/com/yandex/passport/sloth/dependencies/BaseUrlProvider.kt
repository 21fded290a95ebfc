/*
 * Gives base URLs per Environment; only the client-specific lookup may return null, the other two
 * always return a String.
 */
package com.yandex.passport.sloth.dependencies

import com.yandex.passport.common.account.Environment

internal interface BaseUrlProvider {
    fun getBaseUrl(environment: Environment): String
    fun getBaseUrlForClient(environment: Environment, clientId: String): String?
    fun getDefaultBaseUrl(environment: Environment): String
}
