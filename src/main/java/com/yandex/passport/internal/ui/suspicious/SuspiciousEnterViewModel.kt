/*
 * Drives the suspicious-enter flow for one push. The init block registers a change-password
 * interaction that posts its results to changePasswordData and errors. If the push has an image
 * URL, it starts loading that image. It also looks up the account for the push uid on a background
 * task. Results reach observers only through posted LiveData values, so any callback may run off
 * the main thread. authorizeByCookie runs the cookie use case in viewModelScope, and
 * startInteraction asks the interaction for a change-password URL for the same push uid.
 */
package com.yandex.passport.internal.ui.suspicious

import android.graphics.Bitmap
import android.text.TextUtils
import androidx.annotation.WorkerThread
import androidx.lifecycle.viewModelScope
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.analytics.AnalyticsReporter
import com.yandex.passport.internal.core.accounts.BootstrapAccounts
import com.yandex.passport.internal.entities.Cookie
import com.yandex.passport.internal.helper.PersonProfileHelper
import com.yandex.passport.internal.interaction.ChangePasswordInteraction
import com.yandex.passport.internal.LocaleProvider
import com.yandex.passport.internal.network.client.EnvironmentClientMap
import com.yandex.passport.internal.network.requester.BitmapRequester
import com.yandex.passport.internal.push.SuspiciousEnterPush
import com.yandex.passport.internal.ui.ErrorCode
import com.yandex.passport.internal.ui.ErrorMapper
import com.yandex.passport.internal.ui.base.BaseViewModel
import com.yandex.passport.internal.ui.util.NonNullLiveData
import com.yandex.passport.internal.ui.util.SingleEventLiveData
import com.yandex.passport.internal.usecase.authorize.AuthByCookieUseCase
import com.yandex.passport.legacy.async.Task
import kotlinx.coroutines.launch
import logging.LogLevel
import logging.Logger

class SuspiciousEnterViewModel(
    private val imageLoadingClient: BitmapRequester,
    private val accountsRetriever: BootstrapAccounts,
    personProfileHelper: PersonProfileHelper,
    clientChooser: EnvironmentClientMap,
    contextUtils: LocaleProvider,
    private val suspiciousEnterPush: SuspiciousEnterPush,
    private val authByCookieUseCase: AuthByCookieUseCase,
    private val eventReporter: AnalyticsReporter
) : BaseViewModel() {

    val mapBitmap = NonNullLiveData.empty<Bitmap>()
    private val errorMapper = ErrorMapper()
    private val interaction: ChangePasswordInteraction
    val masterAccountData = NonNullLiveData.empty<MasterAccount>()
    val masterAccountEvent = SingleEventLiveData<MasterAccount>()
    val changePasswordData = SingleEventLiveData<ChangePasswordData>()

    init {
        // Both callbacks use postValue, so the interaction may invoke them from any thread.
        interaction = register(
            ChangePasswordInteraction(
                accountsRetriever, clientChooser, contextUtils, personProfileHelper,
                { changePasswordData.postValue(it) },
                { errors.postValue(it) }
            )
        )
        // TextUtils.isEmpty is true for both null and "", so the !! below only runs when the URL
        // is non-null and non-empty.
        if (!TextUtils.isEmpty(suspiciousEnterPush.imageUrl)) {
            loadImage(suspiciousEnterPush.imageUrl!!)
        }
        findMasterAccountAsync(suspiciousEnterPush.uid)
    }

    @WorkerThread
    private fun findMasterAccount(uid: Long) {
        // Returns null when no current account has this uid, which leads to the account.not_found
        // error branch.
        val account = accountsRetriever.currentAccounts.getMasterAccountByUid(uid)
        if (account != null) {
            masterAccountData.postValue(account)
        } else {
            errors.postValue(
                ErrorCode("account.not_found",
                    Exception("Account with uid " + suspiciousEnterPush.uid + " not found")
                )
            )
        }
    }

    private fun findMasterAccountAsync(uid: Long) {
        // The trailing null is the block's result, because findMasterAccount posts its outcome
        // itself instead of returning it.
        addCanceller(Task.runInBackground({
            findMasterAccount(uid); null
        }))
    }

    private fun loadImage(url: String) {
        // The bitmap request is moved to the background. Success posts the bitmap, while failure
        // is only logged, so mapBitmap stays empty on error.
        addCanceller(
            imageLoadingClient.loadBitmapCached(url)
                .toBackground()
                .subscribe(
                    { this.setBitmap(it) },
                    { this.logImageLoadError(it) }
                ))
    }

    /**
     * Intended to run in background thread
     */
    private fun setBitmap(bitmap: Bitmap) {
        // postValue rather than setValue, since the subscription delivers on a background thread.
        mapBitmap.postValue(bitmap)
    }

    private fun logImageLoadError(e: Throwable) {
        if (Logger.isEnabled()) {
            Logger.log(LogLevel.ERROR, null, "Error loading map", e)
        }
    }

    fun authorizeByCookie(cookie: Cookie) {
        // Only the failure branch below posts false again; success emits the account instead.
        loading.postValue(true)
        viewModelScope.launch  {
            val result = authByCookieUseCase.execute(
                AuthByCookieUseCase.Params(cookie, AnalyticsFromValue.COOKIE_AUTH, null)
            )
            // On success getOrNull returns the account, which is delivered to observers as a
            // single event.
            if (result.isSuccess) {
                masterAccountEvent.postValue(result.getOrNull())
            }
            // On failure the exception is mapped to an ErrorCode, then both posted to errors and
            // reported to analytics.
            result.exceptionOrNull()?.let { exception ->
                loading.postValue(false)
                val errorCode = errorMapper.exceptionToErrorCode(exception)
                errors.postValue(errorCode)
                eventReporter.reportEventError(errorCode)
            }
        }
    }

    fun startInteraction() {
        // The outcome arrives later through the interaction's callbacks, not from this call.
        loading.postValue(true)
        interaction.requestChangePasswordUrl(suspiciousEnterPush.uid)
    }
}
