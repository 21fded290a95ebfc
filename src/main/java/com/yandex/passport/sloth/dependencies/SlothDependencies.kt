/*
 * Groups the application context, coroutine dispatchers, URL providers, flags, auth and report
 * delegates, and language and web-parameter providers in one holder whose read-only fields are all
 * fixed at construction.
 */
package com.yandex.passport.sloth.dependencies

import android.content.Context
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.ui.lang.UiLanguageProvider

internal class SlothDependencies(
    val applicationContext: Context,
    val coroutineDispatchers: CoroutineDispatchers,
    val authDelegate: AuthDelegate,
    val urlProvider: UrlProvider,
    val baseUrlProvider: BaseUrlProvider,
    val eulaUrlChecker: EulaUrlChecker,
    val flags: SlothFlags,
    val reportDelegate: ReportDelegate,
    val uiLanguageProvider: UiLanguageProvider,
    val webParamsProvider: WebParamsProvider,
)
