/*
 * Declares how callers get base addresses for each service, mostly per environment. The app-link
 * address also depends on a client id, and the frontend address on an optional top-level domain.
 */
package com.yandex.passport.internal.network

import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.internal.Environment

/**
 * Provides urls for various resources.
 */
interface UrlProvider {

    fun getUserIdUrl(environment: Environment): CommonUrl

    fun getBackendUrl(environment: Environment): CommonUrl

    fun getAppLinkUrl(environment: Environment, clientId: String): CommonUrl

    fun frontendUrl(environment: Environment, tld: String? = null): CommonUrl

    fun getSocialUrl(environment: Environment): CommonUrl

    fun getCloseWebViewUrl(environment: Environment): CommonUrl

    fun getYandexUrl(): CommonUrl

    fun getWebAmUrl(environment: Environment): CommonUrl
}
