/*
 * Shows a screen for one account, looked up by the uid in the launch properties, and offers a
 * button to sign in to it again. onCreate parses the properties, finds the account in the
 * registry, fills the title, subtitle, message and avatar, and wires the button.
 * startAuthorization opens the router activity with login properties pinned to that uid, and
 * onActivityResult passes the router's result on as this activity's own. The avatar loads
 * asynchronously, and onDestroy cancels the load.
 */
package com.yandex.passport.internal.ui

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.yandex.passport.R
import com.yandex.passport.api.Theme
import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.properties.AccountNotAuthorizedProperties
import com.yandex.passport.internal.ui.base.BaseActivity
import com.yandex.passport.internal.ui.router.GlobalRouterActivity
import com.yandex.passport.legacy.ViewUtils
import com.yandex.passport.legacy.async.CancellationToken
import diagnostics.unreachable
import logging.ErrorLogger
import logging.LogLevel
import logging.Logger

class AccountNotAuthorizedActivity : BaseActivity() {
    companion object {
        private fun logAvatarLoadError(e: Throwable) {
            if (Logger.isEnabled()) {
                Logger.log(LogLevel.ERROR, null, "Error loading avatar", e)
            }
        }
    }

    private lateinit var properties: AccountNotAuthorizedProperties
    /**
     * Handle of the running avatar load; it stays null when no load was started.
     */
    private var avatarLoadingTask: CancellationToken? = null

    private fun onAuthorizeClicked(account: MasterAccount, view: View) {
        startAuthorization(account.passportLogin)
    }

    private fun setAvatarBitmap(bitmap: Bitmap?) {
        avatarView().setImageBitmap(bitmap)
    }


    override fun getPassportTheme(): Theme {
        return properties.theme
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            // properties is lateinit and read by getPassportTheme, so both paths assign it before
            // super.onCreate; missing extras throw here through !! and take the catch path.
            properties = AccountNotAuthorizedProperties.fromBundle(intent.extras!!)
        } catch (e: Exception) {
            properties = AccountNotAuthorizedProperties.createDefault()
            super.onCreate(savedInstanceState)
            // On bad input the activity still runs super.onCreate, then finishes at once without
            // filling any views.
            finish()
            if (ErrorLogger.isEnabled()) {
                ErrorLogger.error("", e)
            }
            return
        }
        super.onCreate(savedInstanceState)
        // The shown event is reported only on first creation, not when the activity is recreated
        // from saved state.
        if (savedInstanceState == null) {
            eventReporter.reportShown()
        }
        val component: PassportProcessGlobalComponent = PassportDi.getPassportProcessGlobalComponent()
        val imageLoadingClient = component.imageLoadingClient
        val registry = component.accountsRetriever.registry

        val account = registry.findAccountByUid(properties.uid)
        // With no account for that uid there is nothing to show, so the screen closes.
        if (account == null) {
            finish()
            return
        }
        val displayName = account.displayName
        // A null or empty display name falls back to the login; for example, an empty display name
        // with login "user1" puts "user1" into the title.
        val name = if (TextUtils.isEmpty(displayName)) {
            account.login
        } else {
            displayName
        }
        titleView().text = getString(R.string.passport_account_not_authorized_title, name)
        subtitleView().text = account.email
        val view = messageView()
        ViewUtils.setTextOrDefault(view, properties.message, R.string.passport_account_not_authorized_default_message)
        actionButton().setText(R.string.passport_account_not_authorized_action)
        val avatarUrl = account.avatarUrl
        // Only non-social accounts with a non-null, valid avatar URL load a remote image; the
        // bitmap is delivered on the main thread, and failures are only logged.
        if (avatarUrl != null && CommonUrl.isValidUrl(avatarUrl) && !account.isSocial) {
            avatarLoadingTask = imageLoadingClient.loadBitmap(account.avatarUrl ?: unreachable())
                .onMainThread()
                .subscribe({ bitmap: Bitmap? ->
                    setAvatarBitmap(
                        bitmap
                    )
                }, { e: Throwable ->
                    logAvatarLoadError(
                        e
                    )
                })
        }
        // The default user icon is set after the load has started; a later bitmap callback
        // replaces it.
        avatarView().setImageDrawable(
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.passport_ico_user, theme
            )
        )
        actionButton().visibility = View.VISIBLE
        actionButton().setOnClickListener { view: View ->
            onAuthorizeClicked(
                account,
                view
            )
        }
    }

    override fun onDestroy() {
        // Stops a pending avatar load so its callback does not touch the views of a destroyed
        // activity.
        avatarLoadingTask?.cancel()
        super.onDestroy()
    }

    override fun startAuthorization(login: String?) {
        eventReporter.reportAuthorizationStarted()
        progressView().visibility = View.GONE
        var loginProperties = properties.loginProperties
        // Pins the login flow to this uid; a null login keeps the preferred account already in the
        // properties.
        loginProperties = loginProperties.copy(
            uid = properties.uid,
            preferredAccount = if (login == null) properties.loginProperties.preferredAccount else login
        )
        // Request code 1 is the one that onActivityResult matches.
        startActivityForResult(
            GlobalRouterActivity.createIntent(
                this,
                loginProperties
            ), 1
        )
    }

    override fun onCancelled() {
        eventReporter.reportCancelled()
        setResult(RESULT_CANCELED)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1) {
            // The router's result code and data are passed through unchanged, with no transition
            // animation.
            overridePendingTransition(0, 0)
            setResult(resultCode, data)
            finishWithResult()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }
}
