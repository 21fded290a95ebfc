/*
 * Creates a web case of the requested type from the caller's activity, environment and bundle.
 * createWebCase wraps these, together with the injected client map, in one WebCaseParams. It then
 * looks up the constructor for the type and invokes it with that object, so every case receives
 * the same parameters.
 */
package com.yandex.passport.internal.ui.webview.webcases

import android.os.Bundle
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.network.client.EnvironmentClientMap
import com.yandex.passport.internal.ui.webview.WebViewActivity

class WebCaseFactory(private val clientChooser: EnvironmentClientMap) {

    /**
     * With no else branch, this when must cover every WebCaseType, so each new type needs a
     * constructor here. For example, WEB_SHOW_AUTH_CODE yields ShowAuthCodeWebCase(params), which
     * reads only params.data.
     */
    private fun factoryFor(webCaseType: WebCaseType): (WebCaseParams) -> WebCase = when (webCaseType) {
        WebCaseType.WEB_RESTORE_PASSWORD -> ::RestorePasswordWebCase
        WebCaseType.WEB_LOGIN -> ::CancelWebCase
        WebCaseType.SOCIAL_AUTH -> ::SocialAuthWebCase
        WebCaseType.MAIL_OAUTH -> ::MailOauthWebCase
        WebCaseType.NATIVE_SOCIAL_AUTH -> ::NativeSocialAuthWebCase
        WebCaseType.BIND_SOCIAL_NATIVE -> ::BindSocialNativeWebCase
        WebCaseType.BIND_SOCIAL_WEB -> ::BindSocialWebCases
        WebCaseType.WEB_SHOW_AUTH_CODE -> ::ShowAuthCodeWebCase
        WebCaseType.WEB_EXTERNAL_ACTION -> ::ExternalActionWebCase
        WebCaseType.VIEW_LEGAL -> ::ViewLegalWebCase
        WebCaseType.CHANGE_PASSWORD -> ::ChangePasswordWebCase
        WebCaseType.AUTH_ON_TV -> ::AuthOnTvWebCase
        WebCaseType.PAYMENT_AUTH -> ::UrlWebCase
    }

    fun createWebCase(
        activity: WebViewActivity,
        environment: Environment,
        webCaseType: WebCaseType,
        data: Bundle
    ): WebCase = factoryFor(webCaseType).invoke(
        WebCaseParams(
            activity,
            clientChooser,
            environment,
            data
        )
    )
}
