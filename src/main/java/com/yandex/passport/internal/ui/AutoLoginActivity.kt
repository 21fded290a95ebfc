/*
 * Shows an account's name, login, an optional message and its avatar, and always finishes with
 * RESULT_OK. onCreate reads AutoLoginProperties and a Uid from the intent extras, then finds the
 * account in the accounts registry. If anything is missing, the screen closes early. The avatar is
 * loaded asynchronously while a placeholder icon is shown. The load's CancellationToken is kept so
 * onDestroy can cancel it.
 */
package com.yandex.passport.internal.ui

import android.app.Activity
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import androidx.core.content.res.ResourcesCompat
import com.yandex.passport.R
import com.yandex.passport.api.Theme
import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.properties.AutoLoginProperties
import com.yandex.passport.internal.ui.base.BaseActivity
import com.yandex.passport.legacy.Preconditions
import com.yandex.passport.legacy.ViewUtils
import com.yandex.passport.legacy.async.CancellationToken
import logging.ErrorLogger
import logging.LogLevel
import logging.Logger

class AutoLoginActivity : BaseActivity() {
    private lateinit var properties: AutoLoginProperties
    /**
     * Stays null when no avatar load was started.
     */
    private var avatarSubscription: CancellationToken? = null

    override fun getUiTheme(): Theme {
        return properties.theme
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            // If the extras are missing or unreadable, this throws. The catch branch still calls
            // super.onCreate before finish, then logs the error and returns.
            properties = AutoLoginProperties.fromBundle(intent.extras!!)
        } catch (e: Exception) {
            // properties is assigned before super.onCreate on both paths, so getUiTheme always has
            // a value to return.
            properties = AutoLoginProperties.createDefault()
            super.onCreate(savedInstanceState)
            finish()
            if (ErrorLogger.isEnabled()) ErrorLogger.error("", e)
            return
        }
        super.onCreate(savedInstanceState)
        // Reported only on first creation, not when the activity is recreated from saved state.
        if (savedInstanceState == null) {
            eventReporter.reportAutoLoginShown()
        }
        val component: PassportProcessGlobalComponent = PassportDi.getComponent()
        val imageLoadingClient = component.imageLoadingClient
        val registry = component.accountsRetriever.assertInitialized()
        // The same extras must also hold a Uid.
        val uid = Preconditions.checkNotNull(Uid.fromBundle(intent.extras!!))
        val account = registry.findAccountByUid(uid)
        // If the uid is not in the registry, the screen closes, and finish still sets RESULT_OK.
        if (account == null) {
            finish()
            return
        }
        var name = account.displayName
        // TextUtils.isEmpty covers null and "", so a display name of "" falls back to the account
        // name.
        if (TextUtils.isEmpty(name)) {
            name = account.accountName
        }
        titleTextView!!.text = getString(R.string.passport_autologin_text, name)
        subtitleTextView!!.text = account.displayLogin
        val CODE_SITE_messageView = messageTextView
        val customMessage = properties.message

        ViewUtils.setTextOrHide(CODE_SITE_messageView, customMessage)
        // The load starts only when the URL is non-null and valid and the account's avatar is not
        // marked empty.
        if (account.avatarUrl != null
                && CommonUrl.isValidUrl(account.avatarUrl!!)
                && !account.isAvatarEmpty) {
            avatarSubscription = imageLoadingClient
                    .loadBitmap(account.avatarUrl!!)
                    .toTask()
                    .subscribe(
                            { bitmap: Bitmap? -> showAvatar(bitmap) },
                            { e: Throwable -> this.logAvatarLoadError(e) }
                    )
        }
        // The placeholder icon is set after subscribing; showAvatar replaces it when the bitmap
        // arrives.
        avatarImageView!!.setImageDrawable(ResourcesCompat.getDrawable(
                resources,
                R.drawable.passport_ico_user,
                theme
        ))
    }

    /**
     * Cancels any pending avatar load so its callback does not reach the views of this destroyed
     * activity.
     */
    override fun onDestroy() {
        if (avatarSubscription != null) {
            avatarSubscription!!.cancel()
        }
        super.onDestroy()
    }

    private fun showAvatar(bitmap: Bitmap?) {
        avatarImageView!!.setImageBitmap(bitmap)
    }

    private fun logAvatarLoadError(e: Throwable) {
        if (Logger.isEnabled()) Logger.log(LogLevel.ERROR, null, "Error loading avatar", e)
    }

    override fun finishWithResult() {
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Every finish sets RESULT_OK with the launching intent, including the early exits in onCreate
     * and finishWithResult, which sets the same result before calling this.
     */
    override fun finish() {
        setResult(Activity.RESULT_OK, intent)
        super.finish()
    }
}
