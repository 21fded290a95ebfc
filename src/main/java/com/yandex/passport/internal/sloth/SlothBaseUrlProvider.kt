/*
 * Answers the sloth BaseUrlProvider by converting the common Environment to the internal one and
 * asking the injected UrlProvider for a specific URL.
 */
package com.yandex.passport.internal.sloth

import com.yandex.passport.common.account.Environment
import com.yandex.passport.internal.network.UrlProvider
import com.yandex.passport.sloth.dependencies.BaseUrlProvider

internal class SlothBaseUrlProvider(
    private val baseUrlDispatcher: UrlProvider
) : BaseUrlProvider {
    /**
     * The base URL is the user-id URL for the environment.
     */
    override fun getBaseUrl(environment: Environment): String {
        return with(baseUrlDispatcher) {
            getUserIdUrl(environment = environment.toInternalEnvironment())
        }
    }

    /**
     * The client variant uses the app-link URL built from the environment and clientId.
     */
    override fun getBaseUrlForClient(environment: Environment, clientId: String): String {
        return with(baseUrlDispatcher) {
            getAppLinkUrl(environment = environment.toInternalEnvironment(), clientId = clientId)
        }
    }

    /**
     * The default base URL is the web AM URL for the environment.
     */
    override fun getDefaultBaseUrl(environment: Environment): String {
        return with(baseUrlDispatcher) {
            getWebAmUrl(environment = environment.toInternalEnvironment())
        }
    }
}
