/*
 * Turns the final URL of a finished web auth flow into a UrlResult and, for most flows, a later
 * result event. process picks a path from params.action. Cookie-based flows need a Session_id
 * cookie for the URL and then relogin through byCookieAuthorizer inside coroutineScope. The SDK
 * flow parses token fields from the URL fragment. The remaining actions report a failed cookie
 * fetch and cancel. Asynchronous paths return UrlResult.Ignored at once, and the outcome arrives
 * later through eventSender.
 */
package com.yandex.passport.sloth

import com.yandex.passport.common.account.Environment
import com.yandex.passport.common.account.Uid
import com.yandex.passport.common.url.getQueryParam
import com.yandex.passport.common.url.getUserInfo
import com.yandex.passport.common.url.parseFragmentParams
import com.yandex.passport.sloth.data.AuthAction.AccountUpgradeAction
import com.yandex.passport.sloth.data.AuthAction.AuthQrAction
import com.yandex.passport.sloth.data.AuthAction.AuthQrWithoutQrAction
import com.yandex.passport.sloth.data.AuthAction.AuthSdkAction
import com.yandex.passport.sloth.data.AuthAction.FallbackAction
import com.yandex.passport.sloth.data.AuthAction.LoginAction
import com.yandex.passport.sloth.data.AuthAction.PhoneConfirmAction
import com.yandex.passport.sloth.data.AuthAction.PhonishAction
import com.yandex.passport.sloth.data.AuthAction.RegistrationAction
import com.yandex.passport.sloth.data.AuthAction.ReloginAction
import com.yandex.passport.sloth.data.AuthAction.TurboAction
import com.yandex.passport.sloth.data.AuthAction.UserMenuAction
import com.yandex.passport.sloth.data.AuthAction.WebUrlPushAction
import com.yandex.passport.sloth.data.Cookie
import com.yandex.passport.sloth.data.LoginActionType
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.dependencies.AuthDelegate
import com.yandex.passport.sloth.url.UrlResult
import java.util.Locale
import kotlinx.coroutines.launch
import logging.LogLevel
import logging.Logger

internal class SlothFinishProcessor(
    private val params: SlothParams,
    private val byCookieAuthorizer: AuthDelegate,
    private val cookieManager: CookieHelper,
    private val reporter: EventReporter,
    private val eventSender: SlothEventSender,
    private val coroutineScope: SlothCoroutineScope,
) {

        /**
         * Returns Ignored immediately, and the launched coroutine later sends a SlothAuthResult. A
         * missing access_token, token_type or expires_in fails a !! check, and a non-numeric
         * expires_in fails toLong. Both are caught below and reported as an ErrorEvent instead of
         * a result.
         */
        private fun finishAuthSdk(url: String): UrlResult {
        coroutineScope.launch {
            try {
                val paramsMap = url.parseFragmentParams(
                    setOf(
                        "access_token",
                        "token_type",
                        "expires_in",
                    )
                )
                val token = paramsMap["access_token"]
                val tokenType = paramsMap["token_type"]
                val expiresIn = paramsMap["expires_in"]?.toLong()
                eventSender.sendResult(
                    SlothAuthResult(
                        token = token!!,
                        scope = tokenType!!,
                        expiresIn = expiresIn!!,
                    )
                )
            } catch (e: Exception) {
                // An exception message can be null, so the report then carries an empty string.
                reporter.report(SlothEvent.ErrorEvent(e.message.orEmpty()))
            }
        }
        return UrlResult.Ignored
    }

    /**
     * Reports the cookie fetch as succeeded before the relogin starts, then returns Ignored while
     * the coroutine exchanges the cookies for an account. Only success sends a SlothLoginResult,
     * whose login action comes from the from query parameter. Failure is only logged, and only
     * when logging is enabled.
     */
    private fun finishWithCookie(params: Cookie, url: String, from: String?, uid: Uid?): UrlResult {
        reporter.report(SlothEvent.CookieFetchSucceededEvent)
        coroutineScope.launch {
            byCookieAuthorizer.relogin(params, url.parseTrackId(), uid).onSuccess { account ->
                reporter.report(SlothEvent.SuccessEvent(from))
                eventSender.sendResult(
                    result = SlothLoginResult(
                        account = account,
                        uid = account.uid,
                        loginAction = from.toLoginAction(),
                        additionalActionResponse = url.parseAdditionalActionResponse(),
                    )
                )
            }.onFailure {
                if (Logger.isEnabled()) {
                    Logger.log(LogLevel.ERROR, null, "authByCookie failed", it)
                }
            }
        }
        return UrlResult.Ignored
    }

    /**
     * Taken when no usable cookie exists or the action has no cookie step: the caller gets
     * Cancelled synchronously and no result event is sent.
     */
    private fun finishWithFallback(): UrlResult {
        reporter.report(SlothEvent.CookieFetchFailedEvent)
        return UrlResult.Cancelled
    }

    /**
     * Input is lowercased with Locale.US first, so "Auth_By_SMS" yields SMS. Null or any unlisted
     * value yields EMPTY, and several different sources map to PASSWORD.
     */
    private fun String?.toLoginAction() = when (this?.lowercase(Locale.US)) {
        "smartlock" -> LoginActionType.PASSWORD
        "registration" -> LoginActionType.REGISTRATION
        "auth_neo_phonish" -> LoginActionType.LOGIN_RESTORE
        "auth_by_sms" -> LoginActionType.SMS
        "magic_link_auth" -> LoginActionType.MAGIC_LINK
        "reg_neo_phonish" -> LoginActionType.REG_NEO_PHONISH
        "login" -> LoginActionType.PASSWORD
        "captcha" -> LoginActionType.PASSWORD
        "external_action_webview" -> LoginActionType.PASSWORD
        "magic_link_reg" -> LoginActionType.MAGIC_LINK
        else -> LoginActionType.EMPTY
    }

    /**
     * Returns null unless there are cookies for the URL and a Session_id cookie among them. That
     * cookie's value is only checked for presence, and the whole cookie set is passed on.
     */
    private fun buildSlothParams(environment: Environment, url: String): Cookie? {
        val cookies = cookieManager.getCookiesForUrl(url) ?: return null
        cookieManager.getCookieValue(cookies, name = "Session_id") ?: return null
        return Cookie(environment, url, cookies)
    }
    private fun finishByUrl(url: String, reloginUid: Uid? = null): UrlResult {
        val from = url.getQueryParam("from")
        // Lowercased so the host pattern below matches mixed-case input.
        val userinfo = url.getUserInfo().lowercase(Locale.US)
        // yandex-team hosts use the team environments
        val currentEnvironment = if (yandexTeamHostPattern.matches(userinfo)) {
            // An explicit teamEnvironment wins. Otherwise TESTING maps to TEAM_TESTING and any
            // other environment, for example PRODUCTION, maps to TEAM_PRODUCTION.
            params.teamEnvironment
                ?: if (params.environment == Environment.TESTING) Environment.TEAM_TESTING else Environment.TEAM_PRODUCTION
        } else {
            params.environment
        }
        val slothParams = buildSlothParams(
            environment = currentEnvironment,
            url = url,
        )
        return if (slothParams != null) {
            finishWithCookie(slothParams, url, from, reloginUid)
        } else {
            finishWithFallback()
        }
    }

    /**
     * Actions that carry a uid pass it on so the relogin targets that account, while the other
     * cookie flows relogin with a null uid.
     */
    fun process(url: String): UrlResult {
        if (Logger.isEnabled()) {
            Logger.log(LogLevel.DEBUG, null, "WebAm success")
        }
        return when (val action = params.action) {
                        is TurboAction,
            is LoginAction,
            is PhonishAction,
            is RegistrationAction -> finishByUrl(url)

                        is ReloginAction -> finishByUrl(url, action.uid)
            is AccountUpgradeAction -> finishByUrl(url, action.uid)
            is PhoneConfirmAction -> finishByUrl(url, action.uid)

                        is AuthSdkAction -> finishAuthSdk(url)

                        is WebUrlPushAction -> finishWithFallback()
            is AuthQrWithoutQrAction -> finishWithFallback()
            is AuthQrAction -> finishWithFallback()
            is UserMenuAction -> finishWithFallback()
            is FallbackAction -> finishWithFallback()
        }
    }

    /**
     * These nullable values go into SlothLoginResult and relogin unchanged.
     */
    private fun String.parseAdditionalActionResponse(): String? =
        this.getQueryParam("additional_action_result")

    private fun String.parseTrackId(): String? =
        this.getQueryParam("track_id")

    private companion object {
        // The pattern is anchored at both ends, so only the listed passport, oauth and social
        // hosts on the listed team domains match, never a deeper subdomain.
        @Deprecated(message = "Получить провайдеров по-другому")
        private val yandexTeamHostPattern = Regex("^(?:passport(?:-rc|-test)?|oauth|social)\\.yandex-team\\.(?:ru|az|com\\.am|com\\.ge|co\\.il|kg|lv|lt|md|tj|tm|uz|fr|ee|ua|by|kz|com|com\\.tr)$")
    }
}
