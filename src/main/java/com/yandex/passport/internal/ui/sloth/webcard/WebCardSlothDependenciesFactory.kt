/*
 * Assembles the perform configuration for the web card flow, with the web card performer binder as
 * its only binder; each call returns a new configuration.
 */
package com.yandex.passport.internal.ui.sloth.webcard

import com.yandex.passport.internal.sloth.performers.webcard.WebCardSlothPerformBinder
import com.yandex.passport.sloth.dependencies.SlothPerformConfiguration

internal class WebCardSlothDependenciesFactory(
    private val webCardSlothPerformBinder: WebCardSlothPerformBinder
) {
    fun createDependencies(): SlothPerformConfiguration {
        return SlothPerformConfiguration(
            listOf(webCardSlothPerformBinder)
        )
    }
}
