/*
 * Builds the SlothDependencies bundle from injected collaborators. It adds only two derived
 * pieces: feature flags resolved through the CompositeFlagResolver, and a EULA checker built from
 * LegalDocuments.
 */
package com.yandex.passport.internal.sloth

import android.content.Context
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.ui.lang.UiLanguageProvider
import com.yandex.passport.internal.flags.CompositeFlagResolver
import com.yandex.passport.internal.flags.FeatureFlags2
import com.yandex.passport.sloth.dependencies.EulaUrlChecker
import com.yandex.passport.sloth.dependencies.SlothDependencies
import com.yandex.passport.sloth.dependencies.SlothFlags

internal class SlothDependenciesFactory(
    private val context: Context,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val authDelegate: SlothAuthDelegate,
    private val urlProviderImpl: SlothUrlProvider,
    private val baseUrlProvider: SlothBaseUrlProvider,
    private val webAmEulaSupport: LegalDocuments,
    private val flagRepository: CompositeFlagResolver,
    private val reportDelegate: SlothReporter,
    private val uiLanguageProvider: UiLanguageProvider,
    private val webParamsProvider: SlothWebParamsProvider
) {

    /**
     * Flags are resolved each time this runs, so every createDependencies call sees the resolver's
     * current values rather than a snapshot taken at construction.
     */
    private fun buildFlags(): SlothFlags {
        // run puts the FeatureFlags2 flag descriptors in scope so they can be named directly.
        return FeatureFlags2.run {
            SlothFlags(
                requireManualLogin = flagRepository.resolve(requireManualLogin),
                floatingAccountAndUi = flagRepository.resolve(floatingAccountAndUi),
                webAmMode = flagRepository.resolve(webAmMode).toWebAmMode()
            )
        }
    }

    fun createDependencies(): SlothDependencies {
        return SlothDependencies(
            applicationContext = context.applicationContext,
            coroutineDispatchers = coroutineDispatchers,
            authDelegate = authDelegate,
            urlProvider = urlProviderImpl,
            baseUrlProvider = baseUrlProvider,
            eulaUrlChecker = EulaUrlChecker(webAmEulaSupport::isEulaUrl),
            flags = buildFlags(),
            reporter = reportDelegate,
            uiLanguageProvider = uiLanguageProvider,
            webParamsProvider = webParamsProvider,
        )
    }
}
