/*
 * Builds the web case that opens the profile deletion page. createDeleteWebCase builds the
 * frontend URL for the uid's environment with mode, lang, theme and common backend parameters. It
 * adds the close-web-view URL as retpath and passes the result to GetAuthorizationUrlUseCase. If
 * authorization fails, it returns null instead of a web case.
 */
package com.yandex.passport.internal.ui.challenge.delete

import com.yandex.passport.api.Theme
import com.yandex.passport.common.ui.lang.LocaleUtils
import com.yandex.passport.common.ui.lang.UiLanguageProvider
import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.network.CommonBackendQuery
import com.yandex.passport.internal.network.UrlProvider
import com.yandex.passport.internal.ui.common.web.WebCase
import com.yandex.passport.internal.ui.util.ThemeUtils
import com.yandex.passport.internal.usecase.GetAuthorizationUrlUseCase
import logging.LogLevel
import logging.Logger

class DeleteForeverWebCaseFactory(
    private val getAuthorizationUrlUseCase: GetAuthorizationUrlUseCase,
    private val baseUrlDispatcher: UrlProvider,
    private val commonBackendQuery: CommonBackendQuery,
    private val uiLanguageProvider: UiLanguageProvider,
) {

    suspend fun createDeleteWebCase(uid: Uid): WebCase<Boolean>? {
        // The same close URL is used as the retpath and as the URL the web case waits for, so the
        // two always match.
        val returnUrl = baseUrlDispatcher.getCloseWebViewUrl(uid.environment)
        val baseUrl = baseUrlDispatcher.frontendUrl(uid.environment).parseUri()
        val builder = baseUrl.buildUpon().apply {
            appendPath("profile")
            appendPath("delete")
            appendQueryParameter("mode", "app")
            appendQueryParameter("lang", LocaleUtils.languageOf(uiLanguageProvider.getUiLanguage()))
            // The theme is fixed to follow-system here rather than taken from the caller.
            appendQueryParameter("theme", ThemeUtils.toWebAmName(Theme.FOLLOW_SYSTEM))
        }
        commonBackendQuery.appendTo(builder)
        val webCaseUrl: CommonUrl = CommonUrl.fromUri(builder.build())
        if (Logger.isEnabled()) {
            Logger.log(
                LogLevel.DEBUG,
                message = "showWebView url = $webCaseUrl",
            )
        }

        // retpath is added before authorization, so the URL handed to the use case already carries
        // it.
        val urlWithRetPath: CommonUrl = webCaseUrl.buildAuthUrl(returnUrl)
        // A failed authorization makes the whole method return null.
        val url: CommonUrl = urlWithRetPath.requireAuthUrl(uid) ?: return null

        return DeleteForeverWebCase(url, returnUrl).apply {
            subscribe { }
        }
    }

    /**
     * Returns null for a null uid or a failed use-case result; getOrNull drops the error itself.
     */
    private suspend fun CommonUrl.requireAuthUrl(uid: Uid?): CommonUrl? {
        if (uid == null) return null

        val params = GetAuthorizationUrlUseCase.Params(uid, uiLanguageProvider.asLegacy(), this)

        return getAuthorizationUrlUseCase(params).getOrNull()
    }

    /**
     * Appends returnUrl as the retpath query parameter and keeps the existing parameters, e.g.
     * ...?mode=app becomes ...?mode=app&retpath=<returnUrl>, with the value URL-encoded by
     * Uri.Builder.
     */
    private fun CommonUrl.buildAuthUrl(returnUrl: String): CommonUrl {
        val uri = parseUri()
            .buildUpon()
            .appendQueryParameter("retpath", returnUrl)
            .build()
        return CommonUrl.fromUri(uri)
    }
}
