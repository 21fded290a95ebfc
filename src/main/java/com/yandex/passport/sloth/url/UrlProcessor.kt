/*
 * Turns each navigation URL into a UrlResult. process2 picks the base URL from params.authAction
 * and lets NavigationUrlChecker classify the URL. It maps every classification directly except
 * ALLOWED, which is first checked against the expected finish URLs. A finish URL goes to
 * processStatusUrl, which reads the status query parameter. That method delegates success and
 * failure to the finish and error processors or reports a cancellation. For AuthSdkAction it can
 * instead fall back to OAuth fragment parsing in processOauthUrl.
 */
package com.yandex.passport.sloth.url

import android.net.Uri
import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.sloth.EventReporter
import com.yandex.passport.sloth.SlothErrorProcessor
import com.yandex.passport.sloth.SlothEvent2
import com.yandex.passport.sloth.SlothFinishProcessor
import com.yandex.passport.sloth.data.AuthAction
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.dependencies.BaseUrlProvider
import logging.ErrorLogger
import logging.LogLevel
import logging.Logger

class UrlProcessor(
    private val params: SlothParams,
    private val baseUrlProvider: BaseUrlProvider,
    private val urlChecker: NavigationUrlChecker,
    private val finishProcessor: SlothFinishProcessor,
    private val errorProcessor: SlothErrorProcessor,
    private val reporter: EventReporter,
) {

    // true when the url matches none of the expected finish urls
    private fun isFinishUrl(url: String, webAmUrl: String): Boolean {
        // For AuthSdkAction, two finish URLs are accepted. One is auth/finish under webAmUrl,
        // which is the client-specific base URL when called from process2. The other is finish
        // under the default base URL for params.callerAppId.
        if (params.authAction is AuthAction.AuthSdkAction) {
            val expectedFinishUrls = mutableListOf<Uri>()
            // auth/finish on the webAm url
            expectedFinishUrls.add(CommonUrl.parseUri(webAmUrl).buildUpon().appendPath("auth").appendPath("finish").build())

            // finish on the default base url
            expectedFinishUrls.add(
                CommonUrl.parseUri(baseUrlProvider.getDefaultBaseUrl(params.callerAppId)).buildUpon()
                    .appendPath("finish").build()
            )
            // Query and fragment are left out of the compared string, so a finish URL carrying
            // ?status=ok or an access_token fragment still matches.
            val authUrl = CommonUrl.getScheme(url) + "://" + CommonUrl.getUserInfo(url) + CommonUrl.getPath(url)
            return expectedFinishUrls.none { it.toString() == authUrl }
        }

        // Outside AuthSdkAction, only paths are compared, so a finish path on any host counts.
        // This returns false for a finish URL and true otherwise.
        return CommonUrl.parseUri(webAmUrl).buildUpon().appendPath("finish").build().path != CommonUrl.getPath(url)
    }

    private fun processOauthUrl(url: String): UrlResult {
        return when {
            // error is checked before access_token, so a fragment carrying both goes to
            // errorProcessor.
            CommonUrl.getFragmentParam(url, "error") != null -> {
                errorProcessor.process(url)
            }
            CommonUrl.getFragmentParam(url, "access_token") != null -> {
                finishProcessor.process(url)
            }
            else -> {
                if (ErrorLogger.isEnabled()) {
                    ErrorLogger.log("Illegal Argument Url ${CommonUrl.describe(url)}")
                }
                // The error string passed on is empty. The URL itself appears only in the log, in
                // the form CommonUrl.describe gives.
                UrlResult.ShowErrorAndClose("")
            }
        }
    }

    private fun processStatusUrl(url: String): UrlResult {
        // A missing status parameter lands in the else branch, the same as an unknown value.
        when (CommonUrl.getQueryParam(url, "status")) {
            "ok" -> {
                return finishProcessor.process(url)
            }
            "error" -> {
                return errorProcessor.process(url)
            }
            "cancel" -> {
                if (Logger.isEnabled()) {
                    Logger.log(LogLevel.ERROR, null, "WebAm cancel")
                }
                // Cancellation is reported here directly rather than through a processor, and it
                // yields UrlResult.Cancelled.
                reporter.report2(SlothEvent2.CanceledEvent)
                return UrlResult.Cancelled
            }
            else -> {
                // Only AuthSdkAction flows may finish without a status parameter, by carrying the
                // token or error in the fragment.
                if (params.authAction is AuthAction.AuthSdkAction) {
                    return processOauthUrl(url)
                }
                if (ErrorLogger.isEnabled()) {
                    ErrorLogger.log("Illegal Argument Url ${CommonUrl.describe(url)}")
                }
                return UrlResult.ShowErrorAndClose("")
            }
        }
    }

    fun process2(url: String): UrlResult {
        if (Logger.isEnabled()) {
            Logger.log(LogLevel.DEBUG, null, "process(url=${CommonUrl.describe(url)})")
        }
        // For AuthSdkAction, the base URL depends on clientId. The same value is passed as
        // webAmUrl to resolve and to isFinishUrl, so both checks work from one base URL.
        val baseUrl: String = when (val authAction = params.authAction) {
            is AuthAction.AuthSdkAction -> {
                baseUrlProvider.getBaseUrlForClient(params.callerAppId, authAction.clientId)
            }
            else -> {
                baseUrlProvider.getDefaultBaseUrl(params.callerAppId)
            }
        }

        return when (urlChecker.resolve(url, baseUrl, params.authAction)) {
            // isFinishUrl returns true for URLs that are not finish URLs. Ordinary allowed pages
            // therefore load, and only finish URLs go on to processStatusUrl.
            NavigationUrlChecker.UrlAction.ALLOWED -> if (isFinishUrl(url, baseUrl)) {
                UrlResult.Allowed
            } else {
                processStatusUrl(url)
            }
            NavigationUrlChecker.UrlAction.REDIRECT_COMMAND -> UrlResult.RedirectUrlCommand(url)
            NavigationUrlChecker.UrlAction.BLOCKED -> UrlResult.Blocked
            NavigationUrlChecker.UrlAction.EXTERNAL -> UrlResult.ExternalUrl(url, false)
            // Only this branch sets cancel to true on the ExternalUrl result.
            NavigationUrlChecker.UrlAction.EXTERNAL_AND_CANCEL -> UrlResult.ExternalUrl(url, true)
        }
    }

}
