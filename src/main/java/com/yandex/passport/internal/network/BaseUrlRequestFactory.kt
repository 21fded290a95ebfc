/*
 * Builds an API configuration for an environment, taking the backend URL from the injected URL
 * provider and leaving headers null.
 */
package com.yandex.passport.internal.network

import com.yandex.passport.common.network.ApiConfig
import com.yandex.passport.internal.Environment

open class BaseUrlRequestFactory(private val baseUrlDispatcher: UrlProvider) {

    open fun buildConfig(environment: Environment): ApiConfig {
        return ApiConfig(backendUrl = baseUrlDispatcher.getBackendUrl(environment), headers = null)
    }
}
