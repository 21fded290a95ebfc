/*
 * Adds a social analytics event in front of each Authenticator hook, then delegates to the base
 * behaviour. Subclasses therefore get reporting just by calling the hooks. Each subclass supplies
 * authMethod, which labels both the method report and the relogin report. onAuthorized is the
 * success entry point: it reports the login and the relogin method, then delivers the account to
 * the fragment.
 */
package com.yandex.passport.internal.ui.social.authenticators

import android.content.Intent
import android.os.Bundle
import com.yandex.passport.internal.SocialConfiguration
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.analytics.SocialEventReporter
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.ui.base.IntentProvider

abstract class BaseAuthenticator(
    loginProperties: LoginProperties,
    configuration: SocialConfiguration,
    socialReporter: SocialEventReporter,
    savedInstanceState: Bundle?,
    isRelogin: Boolean
) : Authenticator(loginProperties, configuration, socialReporter, savedInstanceState, isRelogin) {

    /**
     * Read from onInit during Authenticator construction, so an override must work before subclass
     * fields exist, for example as a getter returning a constant.
     */
    protected abstract val authMethod: String

    override fun onStartAuth() = with(socialReporter) {
        reportSocialAuthStarted(configuration)
        super.onStartAuth()
    }

    override fun onError(error: Throwable) = with(socialReporter) {
        reportSocialAuthError(configuration, error)
        super.onError(error)
    }

    /**
     * Reports which method is in use before the base hook; Authenticator calls this only when
     * there is no saved state.
     */
    override fun onInit() = with(socialReporter) {
        reportSocialAuthMethod(configuration, isRelogin, authMethod)
        super.onInit()
    }

    override fun onShowActivity(showActivityInfo: IntentProvider) = with(socialReporter) {
        reportSocialRequest(configuration, showActivityInfo.requestCode)
        super.onShowActivity(showActivityInfo)
    }

    /**
     * Every activity result is reported, including ones whose request code the subclass ignores.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        socialReporter.reportSocialActivityResult(
            configuration,
            requestCode,
            resultCode
        )
        super.onActivityResult(requestCode, resultCode, data)
    }

    // The callback from implementation
    fun onAuthorized(masterAccount: MasterAccount) = with(socialReporter) {
        reportMasterAccountLogin(masterAccount)
        reportSocialReloginMethod(
            configuration,
            masterAccount,
            isRelogin,
            authMethod
        )
        // Delivery comes last, after both reports have been sent.
        deliverAccount(masterAccount)
    }
}
