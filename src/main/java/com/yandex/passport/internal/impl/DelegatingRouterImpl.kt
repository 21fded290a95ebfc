/*
 * Implements PassportMarker by forwarding both intent calls unchanged to a wrapped RouterImpl, so
 * its start and failure callbacks still fire.
 */
package com.yandex.passport.internal.impl

import android.content.Context
import android.content.Intent
import com.yandex.passport.api.PassportMarker
import com.yandex.passport.api.PassportProperties
import com.yandex.passport.api.PhoneLoginProperties

class DelegatingRouterImpl(private val baseImpl: RouterImpl) : PassportMarker {

    override fun createBindPhoneIntent(context: Context, properties: PhoneLoginProperties): Intent {
        return this.baseImpl.createBindPhoneIntent(context, properties)
    }

    override fun createLoginIntent(context: Context, loginProperties: PassportProperties): Intent {
        return this.baseImpl.createLoginIntent(context, loginProperties)
    }
}
