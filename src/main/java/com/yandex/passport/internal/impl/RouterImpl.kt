/*
 * Builds intents for GlobalRouterActivity that start phone binding or login, converting public
 * properties into internal LoginProperties. Each method calls commonImpl.onStart first. If any
 * RuntimeException is thrown during conversion, it calls onFailure with that exception and
 * rethrows it, so onStart is always paired with either a returned intent or an onFailure. Intents
 * are created with the context passed to the method, which shadows the constructor's context.
 */
package com.yandex.passport.internal.impl

import android.content.Context
import android.content.Intent
import com.yandex.passport.api.PassportMarker
import com.yandex.passport.api.PassportProperties
import com.yandex.passport.api.PassportServerEnvironment
import com.yandex.passport.api.PhoneLoginProperties
import com.yandex.passport.internal.entities.AccountFilter
import com.yandex.passport.internal.properties.BindPhoneProperties
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.ui.router.GlobalRouterActivity

class RouterImpl(
    private val context: Context, val commonImpl: ImplCallbacks
) : PassportMarker {

    override fun createBindPhoneIntent(context: Context, properties: PhoneLoginProperties): Intent {
        commonImpl.onStart()

        try {
            val theme = properties.getTheme()

            // The account filter is limited to the server environment of the uid in the
            // properties.
            val accountFilterBuilder = AccountFilter.Builder().apply { environment(PassportServerEnvironment.from(properties.getUid().environment)) }
            val accountFilter: AccountFilter = AccountFilter.from(accountFilterBuilder)
            val bindPhoneProperties = BindPhoneProperties.from(properties)
            val accountFlags = properties.getSource()
            // When the properties carry no source, no account flags are set.
            val accountFlagsProperties = if (accountFlags == null) {
                null
            } else com.yandex.passport.internal.properties.toAccountFlagsProperties(accountFlags)

            // The flow label "BindPhone" here and "Login" below are passed as the last argument,
            // each with false before it.
            return GlobalRouterActivity.createIntent(
                context, LoginProperties(
                    filter = accountFilter,
                    theme = theme,
                    bindPhoneProperties = bindPhoneProperties,
                    accountFlagsProperties = accountFlagsProperties,
                ), false, "BindPhone"
            )
        } catch (e: RuntimeException) {
            this.commonImpl.onFailure(e)
            throw e
        }
    }

    override fun createLoginIntent(context: Context, loginProperties: PassportProperties): Intent {
        this.commonImpl.onStart()

        try {
            // The converted properties shadow the parameter of the same name; a conversion failure
            // is caught below and reported through onFailure.
            val loginProperties = com.yandex.passport.internal.properties.toWebAmProperties(loginProperties)

            return GlobalRouterActivity.createIntent(context, loginProperties, false, "Login")
        } catch (e: RuntimeException) {
            commonImpl.onFailure(e)
            throw e
        }
    }
}
