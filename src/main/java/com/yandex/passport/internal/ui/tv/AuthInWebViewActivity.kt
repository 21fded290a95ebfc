/*
 * Hosts a web-view fragment for QR authorization, configured from properties read out of intent
 * extras.
 */
package com.yandex.passport.internal.ui.tv

import android.os.Bundle
import com.yandex.passport.internal.properties.AuthByQrProperties
import com.yandex.passport.internal.ui.BaseAuthActivity
import com.yandex.passport.internal.ui.util.ThemeUtils

/**
 * Provides web view based authorization.
 */
class AuthInWebViewActivity : BaseAuthActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // checkNotNull throws if the activity was started without extras.
        val properties = AuthByQrProperties.fromBundle(checkNotNull(intent.extras))
        setTheme(ThemeUtils.themeStyle(properties.theme, this))
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would create a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, WebViewFragment.newInstance(properties), WebViewFragment.tag())
                .commit()
        }
    }
}
