/*
 * Picks the login properties for an incoming intent, based on its passport_action extra.
 */
package com.yandex.passport.internal

import android.content.Intent
import android.text.TextUtils
import com.yandex.passport.api.AccountType
import com.yandex.passport.internal.entities.AccountFilter
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.properties.PassportProperties
import logging.LogLevel
import logging.Logger

object IntentPropertiesResolver {
    /**
     * Built once on first use of the object and returned only as the fallback for the system
     * add-account action.
     */
    private val settings: LoginProperties =
        LoginProperties.Builder()
            .setFilter(AccountFilter.Builder().setEnvironment(Environment.PRODUCTION).build())
            .passportProperties()
            .setSettingsPath("passport/settings")
            .build()

    fun resolve(intent: Intent, properties: PassportProperties): LoginProperties {
        val extras = intent.extras
        val action = extras?.getString("passport_action") ?: ""

        // Any other action takes this branch, including a missing extras bundle, where the action
        // defaults to empty. That case uses properties stored in the extras when present;
        // otherwise it uses a production filter restricted to social accounts.
        if (!TextUtils.equals(action, "com.yandex.passport.ACTION_SYSTEM_ADD_ACCOUNT")) {
            if (extras != null && LoginProperties.hasProperties(extras)) {
                return LoginProperties.fromBundle(extras)
            }

            return createSocialBuilder().build()
        }

        if (Logger.isEnabled()) {
            Logger.log(LogLevel.DEBUG, null, "intent action ACTION_SYSTEM_ADD_ACCOUNT default properties: " + properties.loginProperties)
        }
        // For system add-account, the caller's configured login properties win; the production
        // settings defaults apply only when those are null.
        return properties.loginProperties ?: settings
    }

    fun createSocialBuilder(): LoginProperties.Builder =
        LoginProperties.Builder()
            .setFilter(AccountFilter.Builder().setEnvironment(Environment.PRODUCTION).setAccountType(AccountType.SOCIAL).build())
}
